/*
 * Binds a HotAndLatest item to one item_music row for RecommendAdapter. onRefreshView shows the
 * item's name and keeps the item. A click on the row hands the item to onMusicClick, and a click
 * on the shouCang view passes the kept item to collect.
 */
package com.belvonia.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonia.R;
import com.belvonia.adapter.RecommendAdapter;
import com.belvonia.base.BaseHolderRV;
import com.belvonia.bean.HotAndLatest;

/**
 * 音乐列表共用的行：显示音乐名，点击播放，收藏按钮收藏
 */
public class MusicHolder extends BaseHolderRV<HotAndLatest> {
    private TextView musicName;
    private View shouCang;
    /**
     * Set by each onRefreshView and null before the first one. The collect listener is made once
     * in onFindViews but reads this field at click time, so a reused row acts on its current item.
     */
    private HotAndLatest music;

    public MusicHolder(Context context, ViewGroup parent, RecommendAdapter adapter, int viewType) {
        super(context, parent, adapter, viewType, R.layout.item_music);
    }

    @Override
    public void onFindViews(View convertView) {
        musicName = convertView.findViewById(R.id.music_name);
        shouCang = convertView.findViewById(R.id.shouCang);
        shouCang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecommendAdapter) adapter).collect(music);
            }
        });
    }

    @Override
    protected void onRefreshView(HotAndLatest data, int position) {
        music = data;
        musicName.setText(data.getName());
    }

    @Override
    protected void onItemClick(View view, int p, HotAndLatest data) {
        ((RecommendAdapter) adapter).onMusicClick(data);
    }
}
