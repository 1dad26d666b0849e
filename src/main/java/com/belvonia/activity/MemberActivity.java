/*
 * Shows a member's name and avatar taken from the "userName" and "portrait" intent extras, with
 * Glide loading the portrait into a round image view.
 */
package com.belvonia.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.huiYuan_touXiang)
    CircleImageView huiYuanTouXiang;
    @BindView(R.id.huiYuan_name)
    TextView huiYuanName;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Each extra is applied only when non-empty, so a missing value leaves the layout's
        // default text or image in place.
        String userName = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(userName)) {
            huiYuanName.setText(userName);
        }
        String portrait = getIntent().getStringExtra("portrait");
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(this).load(portrait).into(huiYuanTouXiang);
        }
    }
}
