/*
 * Reports and empties the app's cache directory. getCacheSize sums file lengths recursively and
 * formats the total for display. clearAppCache deletes everything under the directory but keeps
 * the directory itself.
 */
package com.belvonia.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 描   述：计算和清理应用缓存
 */
public class ClearUtil {

    private Context context;

    public ClearUtil(Context context) {
        this.context = context;
    }

    public void clearAppCache() {
        delete(context.getCacheDir());
    }

    public String getCacheSize() {
        return Formatter.formatShortFileSize(context, size(context.getCacheDir()));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, which leaves it alone.
        if (files != null) {
            for (File f : files) {
                // The child is emptied first because File.delete fails on a non-empty directory;
                // any failure is ignored.
                delete(f);
                f.delete();
            }
        }
    }
}
