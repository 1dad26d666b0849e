/*
 * Opens each entry on MainActivity's personal screen (find, collection, ringtone, feedback and
 * about) with AppTest's open helper and checks what the resulting activity shows or starts.
 * Collecting needs a login: the first tap only starts LoginActivity, and after login() a new
 * MainActivity is set up before collecting again. The stored track is then read back in
 * CollectionActivity. Feedback must refuse empty text with a toast before it starts a plain-text
 * ACTION_SEND intent and finishes.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.webkit.WebView;

import com.belvonia.activity.AboutActivity;
import com.belvonia.activity.CollectionActivity;
import com.belvonia.activity.FeedbackActivity;
import com.belvonia.activity.LoginActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.MyRingtoneActivity;
import com.belvonia.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class MyPagesTest extends AppTest {

    @Test
    public void findEntryLoadsItsPage() {
        WebActivity web = open(Robolectric.setupActivity(MainActivity.class), R.id.h5_two, WebActivity.class);
        // Robolectric's WebView shadow loads nothing; it only records the URL the activity asked
        // for, which is what this compares.
        assertEquals("http://www.10155.com/subject/7696.htm", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(web.findViewById(R.id.tuiChu_web));
        assertTrue(web.isFinishing());
    }

    @Test
    public void collectNeedsLoginThenTheTrackIsInMyCollection() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        click(activity.findViewById(R.id.shouCang));
        assertEquals(LoginActivity.class.getName(), started(activity));
        login("13300000005", "小张");
        activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        click(activity.findViewById(R.id.shouCang));
        settle();
        // The toast text must match exactly, full stop included.
        assertEquals("收藏成功.", getTextOfLatestToast());
        CollectionActivity collection = open(activity, R.id.woDE_shouCheng, CollectionActivity.class);
        settle();
        // The track is read back in a separate CollectionActivity, so the collect must have been
        // stored outside the MainActivity that made it.
        assertEquals(Collections.singletonList("晴天小调"), names(collection.findViewById(R.id.jieGuo_List)));
    }

    @Test
    public void myRingtoneShowsTheCurrentOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no default ringtone set, the page shows its placeholder text.
        assertEquals("未设置铃声", text(open(activity, R.id.woDe_lingSheng, MyRingtoneActivity.class), R.id.lingSheng_name));
        // Changing the system default ringtone between two openings checks that the page reads it
        // anew each time. It shows only the file name after the last slash, here morning.mp3.
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, Uri.parse("file:///sdcard/Ringtones/morning.mp3"));
        assertEquals("morning.mp3", text(open(activity, R.id.woDe_lingSheng, MyRingtoneActivity.class), R.id.lingSheng_name));
    }

    @Test
    public void feedbackGoesToAMailApp() {
        FeedbackActivity feedback = open(Robolectric.setupActivity(MainActivity.class), R.id.yiJian, FeedbackActivity.class);
        click(feedback.findViewById(R.id.faSong));
        // The empty-text case is checked first, on the same activity, before any text is typed.
        assertEquals("意见不能为空.", getTextOfLatestToast());
        type(feedback, R.id.yiJian_neiRong, "很好用");
        click(feedback.findViewById(R.id.faSong));
        Intent send = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("很好用", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheManifestVersion() {
        // Per the test's name, the part after the space comes from the manifest version, so
        // changing versionName changes this expectation.
        assertEquals("铃声 1.0", text(open(Robolectric.setupActivity(MainActivity.class), R.id.guanYu, AboutActivity.class), R.id.guanYu_xinXi));
    }
}
