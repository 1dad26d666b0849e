/*
 * Song list for ChooseMusicActivity. A tap opens the clip span dialog instead of playing the song.
 */
package com.belvonia.adapter;

import android.content.Context;

import com.belvonia.activity.ChooseMusicActivity;
import com.belvonia.bean.HotAndLatest;

import java.util.List;

/**
 * 选择剪辑音乐的列表，点击选择剪辑区间
 */
public class NewestMusicAdapter extends RecommendAdapter {

    public NewestMusicAdapter(Context context, List<HotAndLatest> datas) {
        super(context, datas, null, null);
    }

    /**
     * The context must be a ChooseMusicActivity. No MediaPlayer is passed, and this override
     * bypasses the parent's playback.
     */
    @Override
    public void onMusicClick(HotAndLatest music) {
        ((ChooseMusicActivity) context).chooseSpan(music);
    }
}
