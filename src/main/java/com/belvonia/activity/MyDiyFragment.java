/*
 * Same list as MyClippingsFragment, but read from the recording folder instead of the clip folder.
 */
package com.belvonia.activity;

import com.belvonia.base.Constant;
import com.belvonia.fragment.MyClippingsFragment;

/**
 * 我的录制：列出录音目录中的音乐，最新的在前，点击播放
 */
public class MyDiyFragment extends MyClippingsFragment {

    @Override
    protected String getPath() {
        return Constant.getLuYinpath();
    }
}
