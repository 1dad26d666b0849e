/*
 * Base activity that sets the layout from getlayoutResID, binds the ButterKnife views, then calls
 * initView, initListener and initData in that order.
 */
package com.belvonia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 描   述：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getlayoutResID());
        // Binding must come after setContentView and before the init hooks, which use the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    protected abstract int getlayoutResID();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void jumpActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
