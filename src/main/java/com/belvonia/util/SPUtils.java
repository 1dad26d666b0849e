/*
 * Reads and writes the private preferences file "belvonia" through Global.mContext. The runtime
 * type of the value in put, or of the default in get, picks int, boolean or string storage.
 */
package com.belvonia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvonia.base.Global;

/**
 * 描   述：SharedPreferences存取，类型由值或默认值决定
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return Global.mContext.getSharedPreferences("belvonia", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a Long 5
            // reads back as "5".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp().getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        // Any other default must be a String or null, or the cast throws; a key that was stored as
        // an int or boolean also throws here.
        return sp().getString(key, (String) defaultValue);
    }
}
