/*
 * Lists the files of one folder, newest first, in a RecommendAdapter that plays a file when it is
 * tapped. The fragment owns one MediaPlayer: the adapter resets it and starts preparation, the
 * prepared listener set here starts playback, and onDestroy releases it. Subclasses change only
 * getPath.
 */
package com.belvonia.fragment;

import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.adapter.RecommendAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.Constant;
import com.belvonia.bean.HotAndLatest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 我的剪辑：列出剪辑目录中的音乐，最新的在前，点击播放
 */
public class MyClippingsFragment extends BaseFragment {

    @BindView(R.id.diy_List)
    RecyclerView diyList;
    private MediaPlayer mediaPlayer;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_clippings;
    }

    @Override
    protected void initView() {
        // Kept across view recreation, because the player lives until onDestroy, not
        // onDestroyView.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        diyList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        List<HotAndLatest> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = new File(getPath()).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are swapped to sort by descending lastModified, so the newest
                    // file comes first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The file path becomes the data source the adapter hands to MediaPlayer.
                list.add(new HotAndLatest(file.getName(), file.getPath()));
            }
        }
        diyList.setAdapter(new RecommendAdapter(getContext(), list, mediaPlayer, this));
    }

    /**
     * 要列出的目录
     */
    protected String getPath() {
        return Constant.getJianJipath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released once, together with the fragment; the player cannot be used after this.
        mediaPlayer.release();
    }
}
