package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonia.activity.LoginActivity;
import com.belvonia.activity.RegistrationFinalActivity;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/** Runs each test against the server stand-in, with helpers for its answers that arrive on other threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced before every test with the address StubServer.start returns.
     */
    public static String server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Every media source reports a duration of 6000 ms and no preparation delay. DiyTest's
        // out-of-range clip depends on this length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /** Runs the main looper until no request to the stand-in is under way. */
    public static void settle() throws Exception {
        // The loop repeats because running main-thread callbacks can start new requests. It ends
        // only when an idle pass leaves none running.
        do {
            waitFor(() -> OkGo.client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (OkGo.client.dispatcher().runningCallsCount() > 0);
    }

    /** The names that a music list shows. */
    public static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        // Only the child views currently attached are read, and each must contain a music_name
        // view.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.music_name)).getText().toString());
        }
        return names;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers that phone through the app and logs it in. */
    public static void login(String phone, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(RegistrationFinalActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        type(activity, R.id.Final_name, name);
        type(activity, R.id.Final_miMam, "mima");
        type(activity, R.id.Final_miMam_two, "mima");
        click(activity.findViewById(R.id.zhuCe_new));
        settle();
        activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.shouJi_haoMa, phone);
        type(activity, R.id.miMa, "mima");
        click(activity.findViewById(R.id.dengLu));
        settle();
    }

    /** Clicks the control and starts the activity that it asks for, which must be of that type. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so a second call gives a later one
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of the activity that was started last. */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 20 s, running queued main-thread work before each check.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Clicks and lets ButterKnife take the next click. */
    public static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener ignores further clicks until a task it posts runs.
        // Idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
