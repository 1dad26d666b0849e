/*
 * Shows the title of the phone's default incoming-call ringtone, or a placeholder when none is
 * set, and closes when the exit button is pressed.
 */
package com.belvonia.activity;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * Descrip：显示手机当前的来电铃声
 */
public class MyRingtoneActivity extends BaseActivity {

    @BindView(R.id.lingSheng_name)
    TextView lingShengName;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_my_ringtone;
    }

    @Override
    protected void initData() {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
        // A null URI means no ringtone is set. getRingtone may also return null, and both cases
        // show the placeholder.
        Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(this, uri);
        lingShengName.setText(ringtone == null ? "未设置铃声" : ringtone.getTitle(this));
    }

    @OnClick(R.id.tuiChu_lingSheng)
    public void onViewClicked() {
        finish();
    }
}
