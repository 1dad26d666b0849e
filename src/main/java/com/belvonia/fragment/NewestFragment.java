/*
 * Shows a one-image banner and a list of audio items fetched from the reMen endpoint. A single
 * MediaPlayer is created here and handed to NewestAdapter along with the fragment itself. The
 * adapter can therefore play items while this class owns the player's lifecycle: listeners start
 * playback once prepared and loop it on completion, onStop stops it, and onDestroy releases it.
 * initMediaPlayer runs before initRecyclerView because the adapter needs the player at
 * construction.
 */
package com.belvonia.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.adapter.NewestAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.MyURL;
import com.belvonia.bean.HotAndLatest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewestFragment extends BaseFragment {

    private NewestAdapter newestAdapter;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.banner_news)
    Banner bannerNews;
    @BindView(R.id.tuijian_lists)
    RecyclerView tuijianLists;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_newest;
    }

    @Override
    protected void initView() {
        initBanner();
        initMediaPlayer();
        initRecyclerView();
    }

    /**
     * 初始化MediaPlayer播放器
     */
    private void initMediaPlayer() {
        // The null check lets initView run again and reuse the same player. reset returns the
        // player to its idle state, so a new data source can be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        // Looping is done by hand: on completion the player seeks to 0 and starts again, so a
        // track repeats until stopped.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成一轮后回到初始位置0
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        });
        // Playback starts as soon as preparation finishes, so whoever sets a data source only
        // needs to call prepare or prepareAsync.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }


    private void initRecyclerView() {
        // null keeps the list empty until initData supplies items; the shared player and this
        // fragment go to the adapter.
        newestAdapter = new NewestAdapter(getContext(), null, mediaPlayer, this);
        tuijianLists.setLayoutManager(new LinearLayoutManager(getContext()));
        tuijianLists.setAdapter(newestAdapter);
    }

    /**
     * 初始化Banner的图片
     */
    private void initBanner() {
        final List<Integer> images = new ArrayList<Integer>();
        images.add(R.drawable.banner1);
        // The loader is set before start so the banner can draw the Integer resource ids in
        // images.
        bannerNews.setImageLoader(new GlideImageLoader());
        bannerNews.setImages(images);
        // 设置图片切换间隔时间（毫秒）
        bannerNews.setDelayTime(2500);
        bannerNews.start();
        bannerNews.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // The body is parsed as a JSON array of HotAndLatest and passed to the adapter as is. The
        // anonymous TypeToken subclass keeps the generic element type that a plain class literal
        // would lose.
        OkGo.get(MyURL.reMen).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<HotAndLatest>>() {
                }.getType();
                newestAdapter.setData(gson.fromJson(s, type));
            }
        });
    }


    /**
     * Fragment停止时，停止正在播放的音频
     */
    @Override
    public void onStop() {
        super.onStop();
        // Checking isPlaying means stop is called only while audio is actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Banner的自定义ImageLoader，加载本地图片资源
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Every path here is one of the Integer drawable ids that initBanner put in images, so
            // the cast matches; any other type would throw ClassCastException.
            imageView.setImageResource((Integer) path);
        }
    }


}
