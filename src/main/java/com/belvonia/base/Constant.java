/*
 * Shared constants: folder paths under external storage for recordings and clips, and the fixed
 * list of music categories with their icons.
 */
package com.belvonia.base;

import android.os.Environment;

import com.belvonia.R;
import com.belvonia.bean.Classification;

import java.util.ArrayList;
import java.util.List;

/**
 * 描   述：项目中的常量
 */
public class Constant {

    /**
     * 录音文件目录
     */
    public static String getLuYinpath() {
        // Built on each call from the current external storage root. It ends with a slash, so
        // callers may append a file name.
        return Environment.getExternalStorageDirectory() + "/LuYin/";
    }

    /**
     * 剪辑文件目录
     */
    public static String getJianJipath() {
        return Environment.getExternalStorageDirectory() + "/JianJi/";
    }

    /**
     * 音乐分类，分类页和搜索页共用
     */
    public static List<Classification> getClassifications() {
        // A new list on each call, so callers may change it freely. ClassificationAdapter also
        // sends these names as the type parameter when a category is opened.
        List<Classification> list = new ArrayList<>();
        list.add(new Classification("华语流行", R.drawable.classification1));
        list.add(new Classification("伤感情歌", R.drawable.classification2));
        list.add(new Classification("青春洋溢", R.drawable.classification3));
        list.add(new Classification("感恩歌曲", R.drawable.classification4));
        list.add(new Classification("节日歌曲", R.drawable.classification5));
        list.add(new Classification("动感歌曲", R.drawable.classification6));
        list.add(new Classification("京剧", R.drawable.classification7));
        list.add(new Classification("网络原创", R.drawable.classification8));
        return list;
    }
}
