/*
 * Checks the bottom tab bar against the ViewPager: the pager opens on page 2, tabs select pages by
 * position, and the fifth tab sends a logged-out user to LoginActivity without changing page.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.belvonia.activity.LoginActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void tabBarSwitchesPagesAndMyPageNeedsLogin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab_bar);
        assertEquals(2, pager.getCurrentItem());
        click(tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        click(tabs.getChildAt(4));
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertEquals(0, pager.getCurrentItem());
        // Putting "1" under logonFree through SPUtils is what lets the same tab switch the page on
        // the next tap.
        SPUtils.put("logonFree", "1");
        click(tabs.getChildAt(4));
        assertEquals(4, pager.getCurrentItem());
    }
}
