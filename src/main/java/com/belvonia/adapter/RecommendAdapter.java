/*
 * Song list adapter shared by several screens through subclasses. MusicHolder rows call
 * onMusicClick to play or pause and collect to add a song to favourites. Playback uses the
 * caller's MediaPlayer: this class resets it and starts async preparation, and the caller's
 * OnPreparedListener starts the sound.
 */
package com.belvonia.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belvonia.activity.LoginActivity;
import com.belvonia.base.BaseAdapterRV;
import com.belvonia.base.BaseHolderRV;
import com.belvonia.base.Global;
import com.belvonia.base.MyURL;
import com.belvonia.bean.HotAndLatest;
import com.belvonia.holder.MusicHolder;
import com.belvonia.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 音乐列表：点击播放，再次点击正在播放的音乐则暂停
 */
public class RecommendAdapter extends BaseAdapterRV<HotAndLatest> {

    private MediaPlayer mediaPlayer;
    /**
     * The song last handed to the player, compared by reference to detect a repeat tap.
     */
    private HotAndLatest playing;

    /**
     * @param mediaPlayer 调用者的播放器，由调用者的监听开始播放
     * @param host        列表所在的页面
     */
    public RecommendAdapter(Context context, List<HotAndLatest> datas, MediaPlayer mediaPlayer, Object host) {
        super(context, datas);
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public BaseHolderRV<HotAndLatest> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MusicHolder(context, parent, this, viewType);
    }

    public void onMusicClick(HotAndLatest music) {
        // Tapping the song that is playing pauses it. Tapping it again while paused falls through
        // and restarts it from the beginning.
        if (music == playing && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            return;
        }
        try {
            // reset returns the player to the idle state, which setDataSource requires whatever
            // state the player was in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getUrl());
            mediaPlayer.prepareAsync();
            // Set only after setDataSource succeeds, so a failed source leaves the previous song
            // recorded.
            playing = music;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏音乐，未登录时先登录
     */
    public void collect(HotAndLatest music) {
        // An empty saved user ID means the user is not logged in.
        String userID = (String) SPUtils.get("logonFree", "");
        if (TextUtils.isEmpty(userID)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        OkGo.post(MyURL.shouCang)
                .params("userID", userID)
                .params("name", music.getName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The server replies "0" on success; any other body counts as failure.
                        Global.showToast("0".equals(s) ? "收藏成功." : "收藏失败.");
                    }
                });
    }
}
