package com.belvonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.belvonia.bean.HotAndLatest;

import java.util.List;

/**
 * Song list for search and category results. It adds nothing to RecommendAdapter and only narrows
 * the host to an Activity.
 */
public class ResultAdapter extends RecommendAdapter {

    public ResultAdapter(Context context, List<HotAndLatest> datas, MediaPlayer mediaPlayer, Activity host) {
        super(context, datas, mediaPlayer, host);
    }
}
