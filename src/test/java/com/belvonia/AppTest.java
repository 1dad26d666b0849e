package com.belvonia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

/** Runs each test against the server stand-in, with helpers for its answers that arrive on other threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
