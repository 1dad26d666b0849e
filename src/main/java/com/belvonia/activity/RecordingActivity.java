/*
 * Records one MP3 to a fixed path, then lets the user play it back and save it under a chosen
 * name. The record button switches on mStartRecording. Starting goes through a RECORD_AUDIO
 * permission request, and PermissionGen routes a grant to requestRecordSuccess, which calls
 * startRecording. Stopping halts the recorder and chronometer, stores the elapsed time in timeText
 * and shows the play and save buttons. Playback loads the same path lazily; saving renames that
 * file to include the typed name and timeText, then opens MyDiyActivity. The recorder and player
 * built in initView are shut down in onDestroy.
 */
package com.belvonia.activity;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.MP3RecorderNew;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Constant;
import com.belvonia.base.Global;

import java.io.File;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Descrip：本类的作用是录音界面
 */
public class RecordingActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.boFang_luYin)
    ImageView boFangLuYin;
    @BindView(R.id.record_audio_chronometer_time)
    Chronometer recordAudioChronometerTime;
    @BindView(R.id.record_audio_fab_record)
    ImageView recordAudioFabRecord;
    @BindView(R.id.baoCun)
    ImageView baoCun;
    private PopupWindow window;
    long timeWhenPaused = 0;
    private MediaPlayer mediaPlayer = null;
    /**
     * Fixed output file shared by the recorder, the player and the rename on save; every recording
     * targets this same file.
     */
    private String path = Constant.getLuYinpath() + "(录音).mp3";
    /**
     * True once a data source has been set and asynchronous preparation started. startRecording
     * clears it after resetting the player, so the next play tap reloads the newly recorded file.
     */
    private boolean isPrepared;
    /**
     * Request code that ties the permission request to the annotated success and failure handlers
     * below.
     */
    private final int RECORD_PERMISS = 1;
    /**
     * True while idle, so the next record tap starts a recording. It becomes false only after
     * mRecorder.start succeeds, and true again when recording stops.
     */
    private boolean mStartRecording = true;

    private MP3RecorderNew mRecorder;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_recording;
    }

    @Override
    protected void initView() {
        initMP3Recorder();                                  //初始化录音
        initMediaPlayer();                                  //初始化播放
        initPopupWindow();                                  //初始化popUp
    }

    /**
     * 功能：初始化录音设置
     */
    private void initMP3Recorder() {
        // mkdir creates only the last directory level, so the parent of the recording folder must
        // already exist; its result is not checked.
        File folder = new File(Constant.getLuYinpath());
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The recorder is bound to path once, and every later start call reuses this file.
        mRecorder = new MP3RecorderNew(new File(path));
    }

    /**
     * 功能：初始化PopupWindow
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_save_the_recording, null, false);
        // The fourth argument makes the popup focusable, so the name EditText can receive keyboard
        // input. The full-screen size and colour background cover the activity behind it.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bantouming_huise)));
        window.setOutsideTouchable(true);                   //设置点击外部，让PopUpWindow消失
        window.setTouchable(true);
        EditText wenJianMing = contentView.findViewById(R.id.wenJianMing);
        final ImageView shanChu = contentView.findViewById(R.id.shanChu);
        ImageView quXiao = contentView.findViewById(R.id.quXiao);
        final ImageView queDing = contentView.findViewById(R.id.queDing);
        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        shanChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the typed name; the recording file is untouched.
                wenJianMing.setText("");
            }
        });
        queDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textMusicName = wenJianMing.getText().toString().trim();
                if (!TextUtils.isEmpty(textMusicName)) {
                    // Dropping the last four characters removes ".mp3" so the name and duration
                    // can be appended. For example, the name demo gives the base path without
                    // ".mp3", then "demo", "-", timeText and ".mp3". timeText is set when
                    // recording stops.
                    String oldPath = path.substring(0, path.length() - 4);
                    String newPath = oldPath + textMusicName + "-" + timeText + ".mp3";
                    // On a failed rename the popup stays open so the user can try another name.
                    if (!renameFile(path, newPath)) {
                        Global.showToast("保存录音失败.");
                        return;
                    }
                    Global.showToast("保存录音成功.");
                    window.dismiss();
                    // After a successful rename the recording exists only under newPath, so this
                    // screen's path no longer points to a file.
                    jumpActivity(RecordingActivity.this, MyDiyActivity.class);
                    finish();
                } else {
                    Global.showToast("音乐名不能为空.");
                }
            }
        });
    }

    /**
     * 功能：  文件重命名
     */
    public static boolean renameFile(String oldPath, String newPath) {
        // Returns File.renameTo's result; false means nothing was moved and the old file is still
        // at oldPath.
        Log.e("RecordingActivity", "oldPath:" + oldPath + "       newPath:" + newPath);
        //执行重命名
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * 功能：初始化播放
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // prepareAsync finishes here and playback starts at once, so the first play tap both loads
        // and plays. The tz icon marks playing and bs marks paused or finished.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                boFangLuYin.setImageResource(R.drawable.tz);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the icon resets on completion. The player stays prepared, so the next tap
                // takes the start branch and plays again from the beginning.
                boFangLuYin.setImageResource(R.drawable.bs);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tuiChu_luZhi, R.id.boFang_luYin, R.id.record_audio_fab_record, R.id.baoCun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuiChu_luZhi:
                finish();
                break;
            case R.id.boFang_luYin:
                // The first tap after a recording loads the file and prepares it asynchronously.
                // isPrepared is set right after the call, so later taps switch between pause and
                // start. If setDataSource throws, isPrepared stays false and the next tap tries
                // again.
                if (!isPrepared) {
                    try {
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                        isPrepared = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        boFangLuYin.setImageResource(R.drawable.bs);
                    } else {
                        mediaPlayer.start();
                        boFangLuYin.setImageResource(R.drawable.tz);
                    }
                }
                break;
            case R.id.record_audio_fab_record:
                if (mStartRecording) {
                    // Does not start recording directly; the grant or denial comes back through
                    // onRequestPermissionsResult to the annotated methods.
                    PermissionGen.with(this).addRequestCode(RECORD_PERMISS).permissions(Manifest.permission.RECORD_AUDIO).request();
                } else {
                    mRecorder.stop();
                    recordAudioFabRecord.setImageResource(R.drawable.lz);
                    recordAudioChronometerTime.stop();
                    // Captures the duration into timeText here, because the file name built on
                    // save depends on it.
                    getLengthOfTime(recordAudioChronometerTime);
                    timeWhenPaused = 0;
                    Toast.makeText(this, "录音结束...", Toast.LENGTH_SHORT).show();
                    boFangLuYin.setVisibility(View.VISIBLE);
                    baoCun.setVisibility(View.VISIBLE);
                    // Returns to idle so the next tap starts a new recording.
                    mStartRecording = !mStartRecording;
                }
                break;
            case R.id.baoCun:
                //创建PopUpWindow的弹框
                window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * PermissionGen calls this for RECORD_PERMISS once the permission is granted.
     */
    @PermissionSuccess(requestCode = RECORD_PERMISS)
    public void requestRecordSuccess() {
        startRecording();
    }

    @PermissionFail(requestCode = RECORD_PERMISS)
    public void requestRecordFail() {
        Global.showToast("没有权限,不能使用录音功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results so PermissionGen can dispatch to the annotated methods; without it
        // neither method would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 功能：录音开始
     */
    private void startRecording() {
        try {
            mRecorder.start();
            // Resetting drops any earlier data source, so the new recording is loaded fresh on the
            // next play tap.
            mediaPlayer.reset();
            isPrepared = false;
            recordAudioFabRecord.setImageResource(R.drawable.tz);
            Toast.makeText(this, "开始录音...", Toast.LENGTH_SHORT).show();
            // The chronometer counts from now, and getLengthOfTime later measures against this
            // same base.
            recordAudioChronometerTime.setBase(SystemClock.elapsedRealtime());
            recordAudioChronometerTime.start();
            // Playback and save stay hidden while recording and are shown again when it stops.
            boFangLuYin.setVisibility(View.GONE);
            baoCun.setVisibility(View.GONE);
            mStartRecording = !mStartRecording;
        } catch (IOException e) {
            e.printStackTrace();
            Global.showToast("录音失败.");
        }
    }

    private String timeText;

    /**
     * 功能：获取录音时长
     */
    private void getLengthOfTime(Chronometer recordAudioChronometerTime) {
        // Counts whole seconds since the chronometer base, truncated; for example, 12,900 ms
        // elapsed gives 12.
        int timeNumber = (int) ((SystemClock.elapsedRealtime() - recordAudioChronometerTime.getBase()) / 1000);
        timeText = Global.secToTime(timeNumber);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            boFangLuYin.setImageResource(R.drawable.bs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen is destroyed mid-recording, the recorder is stopped first.
        if (!mStartRecording) {
            mRecorder.stop();
        }
        // After release the player cannot be used again.
        mediaPlayer.release();
    }


}
