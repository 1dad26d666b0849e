package com.belvonia.adapter;

import android.content.Context;
import android.media.MediaPlayer;

import com.belvonia.bean.HotAndLatest;
import com.belvonia.fragment.NewestFragment;

import java.util.List;

/**
 * Music list for the newest-songs page. It behaves exactly like RecommendAdapter, playing through
 * the given MediaPlayer.
 */
public class NewestAdapter extends RecommendAdapter {

    public NewestAdapter(Context context, List<HotAndLatest> datas, MediaPlayer mediaPlayer, NewestFragment host) {
        super(context, datas, mediaPlayer, host);
    }
}
