/*
 * Verifies a phone number by SMS before registration. The get-code tap checks the number against
 * REGEX_MOBILE and asks SMSSDK to send a code with country code 86. The next tap submits the typed
 * code for the number captured at get-code time. SMSSDK reports both results to eventHandler,
 * which is registered in initView and unregistered in onDestroy. eventHandler moves to the main
 * thread and, once a code is verified, opens RegistrationFinalActivity with the phone number.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Global;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    /**
     * Requires exactly eleven digits. For example, 13812345678 matches; 12812345678 fails on the
     * second digit, and a ten-digit number fails on length.
     */
    public static final String REGEX_MOBILE = "^[1][3578][0-9]{9}$";

    @BindView(R.id.shouJi_haoMa_new)
    EditText shouJiHaoMaNew;
    @BindView(R.id.miMa_new)
    EditText yanZhengMa;
    /**
     * Set only on the get-code tap, so it stays null until then. Later edits to the field do not
     * change the number submitted for verification.
     */
    private String phone;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {      //注册监听
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tuiChu_zhuCe, R.id.get_yanZhengMa, R.id.xiaYiBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuiChu_zhuCe:
                finish();
                break;
            case R.id.get_yanZhengMa:
                phone = shouJiHaoMaNew.getText().toString();
                if (isMobile(phone)) {
                    SMSSDK.getVerificationCode("86", phone);        //发送验证码
                } else {
                    Global.showToast("手机号码格式不对,请重新输入!");
                }
                break;
            case R.id.xiaYiBu:                                 //验证验证码
                // Uses the saved phone, not the field's current text.
                SMSSDK.submitVerificationCode("86", phone, yanZhengMa.getText().toString().trim());
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobile(String mobile) {
        //"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"[0-9]{9}"代表后面是可以是0～9的数字，有9位。
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    /**
     * Created with the field, so it already exists when initView registers it. The SMS callback
     * runs off the main thread, so each event is copied into a Message and sent to a new Handler
     * on the main looper, where the toasts and navigation happen.
     */
    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            // 回调不在主线程，利用消息机制切换到主线程处理UI更新
            Message msg = new Message();
            // event, result and data travel in arg1, arg2 and obj.
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // 利用消息传播调用ui处理界面
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    // For any result other than RESULT_COMPLETE, data is cast to Throwable so it
                    // can be printed.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Global.showToast("正在获取验证码...");
                        } else {    // 这里出现异常
                            ((Throwable) data).printStackTrace();
                            Global.showToast("获取验证码失败.");
                        }
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {         //验证验证码的提交         // 核对验证码
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // 跳转到下一个注册界面
                            Intent intent = new Intent(RegisterActivity.this, RegistrationFinalActivity.class);
                            // Passes the verified number on; RegistrationFinalActivity reads it
                            // under the same "phone" key.
                            intent.putExtra("phone", phone);            //携带手机号过去
                            startActivity(intent);
                            finish();
                        } else {                                // 这里出现异常,处理异常
                            ((Throwable) data).printStackTrace();
                            Global.showToast("验证码有误..");
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run too, and a plain
                    // Handler does nothing there.
                    return false;
                }
            }).sendMessage(msg);// 发送消息
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling back into this finished activity.
        SMSSDK.unregisterEventHandler(eventHandler);
    }


}
