/*
 * Static helpers that rely on the application Context that App sets through init before they are
 * used.
 */
package com.belvonia.base;

import android.content.Context;
import android.widget.Toast;

/**
 * 描   述：全局工具方法
 */
public class Global {

    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel; e.g. 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 秒数转为 mm:ss
     */
    public static String secToTime(int time) {
        // For example, 125 s gives 02:05. Minutes are not capped, so 3600 s gives 60:00.
        return String.format("%02d:%02d", time / 60, time % 60);
    }
}
