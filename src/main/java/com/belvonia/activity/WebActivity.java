/*
 * Loads the page whose address arrives in the h5Url intent extra into a WebView with default
 * settings, and closes when the exit button is pressed.
 */
package com.belvonia.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * Descrip：显示发现页的网页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("h5Url"));
    }

    @OnClick(R.id.tuiChu_web)
    public void onViewClicked() {
        finish();
    }
}
