/*
 * Robolectric tests for the recording and clipping screens. They cover recording an MP3 with the
 * microphone granted, toggling playback, saving the take under a name and listing it in
 * MyDiyActivity, and stopping the recorder thread on exit. They also cover the denied-permission
 * message and clipping a span of the first listed track with its bounds checks. Results are
 * checked as files under Constant's recording and clip directories.
 */
package com.belvonia;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvonia.activity.ChooseMusicActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.MyDiyActivity;
import com.belvonia.activity.RecordingActivity;
import com.belvonia.base.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class DiyTest extends AppTest {

    /**
     * Gives the resource an ImageView's drawable was created from, which is how the play button's
     * icon is read.
     */
    private static int drawable(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordingMakesAnMp3ThatPlaysAndIsSavedUnderItsName() throws Exception {
        // Granting RECORD_AUDIO first lets the record button start at once, with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingActivity activity = open(Robolectric.setupActivity(MainActivity.class), R.id.luZhi, RecordingActivity.class);
        click(activity.findViewById(R.id.record_audio_fab_record));
        // Records for half a second so the file gets audio frames.
        Thread.sleep(500);
        click(activity.findViewById(R.id.record_audio_fab_record));
        File recording = new File(Constant.getLuYinpath(), "(录音).mp3");
        byte[] mp3 = Files.readAllBytes(recording.toPath());
        // An MP3 frame header begins with 11 set sync bits, so byte 0 must be 0xFF and the top
        // three bits of byte 1 must be set.
        assertTrue(mp3.length > 0 && (mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);

        click(activity.findViewById(R.id.boFang_luYin));
        // While playing, the button shows tz.
        assertEquals(R.drawable.tz, drawable(activity.getWindow().getDecorView(), R.id.boFang_luYin));
        // After a stop and restart of the activity, playing, recording again and playing again
        // must still toggle the icon: tz while playing and bs once stopped.
        getInstrumentation().callActivityOnStop(activity);
        getInstrumentation().callActivityOnStart(activity);
        click(activity.findViewById(R.id.boFang_luYin));
        click(activity.findViewById(R.id.record_audio_fab_record));
        click(activity.findViewById(R.id.record_audio_fab_record));
        click(activity.findViewById(R.id.boFang_luYin));
        assertEquals(R.drawable.tz, drawable(activity.getWindow().getDecorView(), R.id.boFang_luYin));
        click(activity.findViewById(R.id.boFang_luYin));
        assertEquals(R.drawable.bs, drawable(activity.getWindow().getDecorView(), R.id.boFang_luYin));

        click(activity.findViewById(R.id.baoCun));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.queDing));
        assertEquals("音乐名不能为空.", getTextOfLatestToast());
        // An empty name must leave only the unsaved take in the directory.
        assertEquals(Collections.singletonList("(录音).mp3"), Arrays.asList(recording.getParentFile().list()));
        ((TextView) popup.findViewById(R.id.wenJianMing)).setText("晨曲");
        click(popup.findViewById(R.id.queDing));
        MyDiyActivity diy = Robolectric.buildActivity(MyDiyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("保存录音成功.", getTextOfLatestToast());
        assertFalse(recording.exists());
        // The saved name joins the (录音) prefix, the typed name and a -mm:ss length, which is 00:00
        // for this sub-second take.
        String saved = "(录音)晨曲-00:00.mp3";
        assertTrue(new File(Constant.getLuYinpath(), saved).exists());
        // Page 1 of the DIY pager holds the recordings list.
        View recordings = ((ViewGroup) diy.findViewById(R.id.Choose_ViewPager_new)).getChildAt(1);
        assertEquals(Collections.singletonList(saved), names(recordings.findViewById(R.id.diy_List)));

        RecordingActivity exited = Robolectric.setupActivity(RecordingActivity.class);
        click(exited.findViewById(R.id.record_audio_fab_record));
        click(exited.findViewById(R.id.tuiChu_luZhi));
        getInstrumentation().callActivityOnDestroy(exited);
        // Exiting during a recording and then destroying the activity must leave the recorder's
        // thread stopped.
        assertFalse(ReflectionHelpers.<Thread>getField(ReflectionHelpers.getField(exited, "mRecorder"), "thread").isAlive());
    }

    @Test
    public void deniedMicrophoneShowsItsMessage() {
        RecordingActivity activity = Robolectric.setupActivity(RecordingActivity.class);
        click(activity.findViewById(R.id.record_audio_fab_record));
        // Without the grant, the click requests RECORD_AUDIO, and the denial is then delivered by
        // hand with request code 1.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限,不能使用录音功能", getTextOfLatestToast());
    }

    /** Chooses the first track of ChooseMusicActivity, reached through DiyFragment's 编辑, and that span. */
    private static ChooseMusicActivity clip(String start, String end) throws Exception {
        // 编辑 on the main screen opens ChooseMusicActivity, and settle lets its newest list load.
        ChooseMusicActivity activity = open(Robolectric.setupActivity(MainActivity.class), R.id.bianJi, ChooseMusicActivity.class);
        settle();
        // Clicking the first row opens a dialog whose kaiShi and jieShu fields take the span in
        // seconds.
        click(((ViewGroup) activity.findViewById(R.id.newest_List)).getChildAt(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.kaiShi)).setText(start);
        ((TextView) dialog.findViewById(R.id.jieShu)).setText(end);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return activity;
    }

    @Test
    public void clipKeepsTheFramesOfTheSpanAndIsListed() throws Exception {
        ChooseMusicActivity activity = clip("1", "3");
        // Clipping ends off the main thread, so the test polls for the success toast.
        waitFor(() -> "剪辑成功.".equals(getTextOfLatestToast()));
        // The name is the track plus the clip length, 00:02 for 1 s to 3 s. Frames start every 36
        // ms, so 28 × 36 = 1008 ms is the first start at or after 1 s and 83 × 36 = 2988 ms is the
        // last before 3 s, which keeps 83 − 28 + 1 = 56 frames, or 8064 bytes.
        File clip = new File(Constant.getJianJipath(), "晴天小调-00:02.mp3");
        // frames of 144 bytes and 36 ms: those that start in [1 s, 3 s) are the 28th to the 83rd
        assertEquals(56 * 144, clip.length());
        MyDiyActivity diy = Robolectric.buildActivity(MyDiyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(Collections.singletonList(clip.getName()), names(diy.findViewById(R.id.diy_List)));
    }

    @Test
    public void spanNotAfterItsStartOrPastTheEndIsRejected() throws Exception {
        clip("3", "3");
        // An end equal to the start is refused at once, with no polling.
        assertEquals("结束时间须大于开始时间.", getTextOfLatestToast());
        clip("7", "9");
        // A start of 7 s passes the order check, but the length check answers later, so the test
        // polls for its toast.
        waitFor(() -> "开始时间超出音乐长度.".equals(getTextOfLatestToast()));
        // Neither refusal may create the clip directory.
        assertFalse(new File(Constant.getJianJipath()).exists());
    }
}
