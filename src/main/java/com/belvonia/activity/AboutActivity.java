/*
 * Shows the app label followed by its version name, read from the package manager, and closes when
 * the exit button is pressed.
 */
package com.belvonia.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * Descrip：关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.guanYu_xinXi)
    TextView guanYuXinXi;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        try {
            // A NameNotFoundException is only logged, and the text view keeps whatever the layout
            // set.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            guanYuXinXi.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tuiChu_guanYu)
    public void onViewClicked() {
        finish();
    }
}
