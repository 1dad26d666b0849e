/*
 * Waits until the recommendation list has rows rather than printing at once. It then walks the
 * window's view tree depth-first and prints the text of each TextView with some part on screen.
 */
package com.belvonia;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonia.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start (see README): runs MainActivity against the server stand-in and prints what its screen shows. */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // visible() attaches the window, which getGlobalVisibleRect needs to report any view as on
        // screen.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.tuijian_list);
        waitFor(() -> list.getChildCount() > 0);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so no
        // separate branch is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
