/*
 * Signs a user in by phone number and password: the login button posts both fields to the login
 * endpoint, parses the JSON reply into a LoginBean, and on status "ok" stores the returned UID in
 * shared preferences and closes. The stored "logonFree" value is what MainActivity reads to decide
 * whether a user is signed in; the register button opens RegisterActivity instead.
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
import com.belvonia.bean.LoginBean;
import com.belvonia.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.shouJi_haoMa)
    EditText shouJiHaoMa;
    @BindView(R.id.miMa)
    EditText miMa;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves the three buttons listed in the annotation; the back button just finishes
     * without sending anything.
     */
    @OnClick({R.id.tuiChu_dengLu, R.id.zhuCe, R.id.dengLu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuiChu_dengLu:
                finish();
                break;
            case R.id.zhuCe:
                jumpActivity(this, RegisterActivity.class);
                break;
            case R.id.dengLu:
                requestServer();
                break;
        }
    }

    private void requestServer() {
        // Both values are trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        String phone = shouJiHaoMa.getText().toString().trim();
        String password = miMa.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Global.showToast("账号或密码为空.");
            return;
        }

        OkGo.post(MyURL.dengLu)
                .params("userid", phone)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                        String status = loginBean.getStatus();
                        String uid = loginBean.getUID();
                        // Only the exact string "ok" counts as success; any other status shows the
                        // wrong-password toast and the screen stays open.
                        if (status.equals("ok")) {
                            // The UID is saved twice: as text under "logonFree" and, parsed by
                            // Integer.valueOf, as an int under "accountFree".
                            SPUtils.put("logonFree", uid);
                            SPUtils.put("accountFree",Integer.valueOf(uid));
                            Global.showToast("登录成功!");
                            finish();
                        } else {
                            Global.showToast("密码有误!");
                        }
                    }
                });
    }
}
