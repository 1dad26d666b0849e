/*
 * True for null and for strings that are empty after trim(), such as "  ".
 */
package com.belvonia.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
