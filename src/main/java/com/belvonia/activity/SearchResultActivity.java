/*
 * Shows search results for a keyword passed in the intent under "string". The keyword becomes the
 * title and is sent to the find-music URL, and the JSON reply is parsed into a HotAndLatest list
 * for ResultAdapter. One MediaPlayer is created here and handed to the adapter when it is built.
 * This activity makes the player start once prepared and loop on completion, stops it in onStop
 * and releases it in onDestroy.
 */
package com.belvonia.activity;

import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.adapter.ResultAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.MyURL;
import com.belvonia.bean.HotAndLatest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.jieGuo_biaoTi)
    TextView jieGuoBiaoTi;
    @BindView(R.id.jieGuo_List)
    RecyclerView jieGuoList;
    private MediaPlayer mediaPlayer;
    private String keyword;                                        //显示标题
    private ResultAdapter resultAdapter;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        initMediaPlayer();
        initRecyclerView();
        keyword = getIntent().getStringExtra("string");
        jieGuoBiaoTi.setText(keyword);                 //显示查找结果标题
    }

    /**
     * 功能：初始化播放
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle so the listeners and a later data source can be set.
        mediaPlayer.reset();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Seeking to 0 and starting again makes each track loop until it is stopped.
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // initMediaPlayer must run first because the adapter takes this player. The adapter's data
        // starts as null and is filled by setData when the request returns.
        resultAdapter = new ResultAdapter(this, null, mediaPlayer, this);
        jieGuoList.setLayoutManager(new LinearLayoutManager(this));
        jieGuoList.setAdapter(resultAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // search reads keyword when called, so initView must have set it first.
        search()
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析显示数据
                        ArrayList<HotAndLatest> data = new Gson().fromJson(s, new TypeToken<ArrayList<HotAndLatest>>() {
                        }.getType());
                        resultAdapter.setData(data);
                    }
                });

    }

    /**
     * 功能：请求要显示的音频，这里按音频名称查找
     */
    protected BaseRequest search() {
        return OkGo.get(MyURL.findMusic)
                .params("string", keyword);
    }

    @OnClick(R.id.jieGuo_tuiChu)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // stop, unlike pause, means the player must be prepared again before it can play.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the shared player cannot be used, by this activity or by the adapter.
        mediaPlayer.release();
    }
}
