/*
 * Collects feedback text and hands it to any app that handles a plain-text send intent.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Global;

/**
 * Descrip：意见反馈，交给邮件或分享应用发送
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.yiJian_neiRong)
    EditText yiJianNeiRong;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.tuiChu_yiJian, R.id.faSong})
    public void onViewClicked(View view) {
        // Both buttons close the screen, but only faSong with non-empty text launches the send
        // intent first. Blank text shows a toast and keeps the screen open so the user can type.
        if (view.getId() == R.id.faSong) {
            String text = yiJianNeiRong.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Global.showToast("意见不能为空.");
                return;
            }
            startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
        }
        finish();
    }
}
