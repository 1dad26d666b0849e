/*
 * Final registration step. It takes the verified phone number from the intent, checks the
 * nickname, and checks that both password fields are non-empty and equal. It then posts userid,
 * password and name to the registration URL. A reply body of exactly "0" counts as success and
 * closes the screen; any other body is reported as an already-registered account.
 */
package com.belvonia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Global;
import com.belvonia.base.MyURL;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class RegistrationFinalActivity extends BaseActivity {

    private String phone;
    @BindView(R.id.Final_name)
    EditText FinalName;
    @BindView(R.id.Final_miMam)
    EditText FinalMiMa;
    @BindView(R.id.Final_miMam_two)
    EditText FinalMiMaTwo;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_final;
    }

    @Override
    protected void initView() {
        // The key matches RegisterActivity's extra; phone is null if the extra is missing.
        phone = getIntent().getStringExtra("phone");        //获取手机号码
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tuiChu_zhuCe_Final, R.id.zhuCe_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuiChu_zhuCe_Final:
                finish();
                break;
            case R.id.zhuCe_new:
                // 请求注册，完成注册工作
                registerAccountNumber();
                break;
        }
    }

    /**
     * 功能：注册账号
     */
    private void registerAccountNumber() {
        String name = FinalName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Global.showToast("请输入昵称");
            return;
        }
        String miMa = FinalMiMa.getText().toString().trim();
        String miMaTwo = FinalMiMaTwo.getText().toString().trim();
        // Both fields are trimmed before comparing, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(miMa) || TextUtils.isEmpty(miMaTwo) || !miMa.equals(miMaTwo)) {
            Global.showToast("密码输入有误.");
            return;
        }
        requestServer(miMa, name);
    }

    /**
     * 功能： 请求服务器端
     */
    private void requestServer(String miMa, String name) {
        // Only onSuccess is overridden, so a failed request shows no message here.
        OkGo.post(MyURL.zhuCe)
                .params("userid", phone)
                .params("password", miMa)
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any other body, including an empty one, ends in the already-registered
                        // message.
                        if (!TextUtils.isEmpty(s) && "0".equals(s)) {
                            Global.showToast("注册成功!请登录!");
                            finish();
                        } else {
                            Global.showToast("此账号已经注册!");
                        }
                    }
                });
    }

}
