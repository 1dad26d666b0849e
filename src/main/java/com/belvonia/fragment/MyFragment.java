/*
 * Shows the signed-in user's profile and the account menu. requestPersonalInformation posts the
 * stored "logonFree" value as userID to the profile endpoint, parses the JSON into
 * UserInformationBean and hands it to setData. setData fills the name, signature and avatar, and
 * keeps portrait and userName for the membership screen. The request runs from initData, from
 * every onResume, and when the edit screen started with request code 2 returns. Logging out
 * overwrites the stored keys through SPUtils and asks MainActivity to switch pages.
 */
package com.belvonia.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvonia.R;
import com.belvonia.activity.AboutActivity;
import com.belvonia.activity.CollectionActivity;
import com.belvonia.activity.FeedbackActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.MemberActivity;
import com.belvonia.activity.MyDiyActivity;
import com.belvonia.activity.MyRingtoneActivity;
import com.belvonia.activity.PersonalNewsActivity;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.Global;
import com.belvonia.base.MyURL;
import com.belvonia.bean.UserInformationBean;
import com.belvonia.util.ClearUtil;
import com.belvonia.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment {

    @BindView(R.id.daXiao)
    TextView daXiao;
    @BindView(R.id.touXiang)
    CircleImageView touXiang;
    @BindView(R.id.yongHu_name)
    TextView yongHuName;
    @BindView(R.id.qianMing)
    TextView qianMing;


    private ClearUtil clearUtil;
    private AlertDialog dialog;
    private String TAG = getClass().getSimpleName();
    /**
     * Set only by setData, so it stays null until the first successful profile response;
     * MemberActivity then receives null extras.
     */
    private String portrait;//头像路径
    private String userName;//用户名称

    @Override
    public void onResume() {
        super.onResume();
        requestPersonalInformation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        clearUtil = new ClearUtil(getContext());
        // The dialog is built once here and reused by every logout click.
        initDialog();
    }

    private void initDialog() {
        dialog = new AlertDialog.Builder(getContext()).setTitle("确认对话框").setMessage("确定退出当前账号吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout overwrites the keys instead of removing them: the user id becomes an
                // empty string and accountFree becomes -1, so the next profile request sends an
                // empty userID.
                SPUtils.put("logonFree", "");
                SPUtils.put("accountFree", -1);
                ((MainActivity) getActivity()).setCurrentItem();
            }
        }).create();
    }

    @Override
    protected void initData() {
        // onResume also calls requestPersonalInformation, so the profile is fetched from both
        // lifecycle points.
        requestPersonalInformation();
    }


    /**
     * 通过网络请求对返回结果进行处理
     */
    private void requestPersonalInformation() {
        // The cast expects "logonFree" to hold a String, and "" is sent when nothing is stored.
        // Only onSuccess is overridden, so a failed request leaves the previously shown values
        // untouched.
        OkGo.post(MyURL.geRen).params("userID", (String) SPUtils.get("logonFree", "")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, s);
                Gson gson = new Gson();
                UserInformationBean userInformationBean = gson.fromJson(s, UserInformationBean.class);
                // Gson returns null for an empty body, and this guard then skips setData.
                if (userInformationBean != null) {
                    setData(userInformationBean);
                }
            }
        });
    }

    @OnClick({R.id.xiuGai_geRen, R.id.woDe_lingSheng, R.id.woDE_Diy, R.id.woDE_shouCheng, R.id.baoYue, R.id.qingLi_huanCun, R.id.yiJian, R.id.guanYu, R.id.tuiChu_zhangHao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiuGai_geRen:
                //进行个人信息修改
                Intent intent = new Intent(getContext(), PersonalNewsActivity.class);
                // Request code 2 is matched in onActivityResult to reload the profile after
                // editing.
                startActivityForResult(intent, 2);
                break;
            case R.id.woDe_lingSheng:
                startActivity(getContext(), MyRingtoneActivity.class);
                break;
            case R.id.woDE_Diy:
                startActivity(getContext(), MyDiyActivity.class);
                break;
            case R.id.woDE_shouCheng:
                startActivity(getContext(), CollectionActivity.class);
                break;
            case R.id.baoYue:
                // Forwards the values last stored by setData, so the member screen receives them
                // without making its own request.
                Intent memberIntent = new Intent(getContext(), MemberActivity.class);
                memberIntent.putExtra("portrait", portrait);
                memberIntent.putExtra("userName", userName);
                startActivity(memberIntent);
                break;
            case R.id.qingLi_huanCun:
                // The size is read again after clearing, so the label shows what remains.
                clearUtil.clearAppCache();
                daXiao.setText(clearUtil.getCacheSize());
                Global.showToast("清理成功.");
                break;
            case R.id.yiJian:
                startActivity(getContext(), FeedbackActivity.class);
                break;
            case R.id.guanYu:
                startActivity(getContext(), AboutActivity.class);
                break;
            case R.id.tuiChu_zhangHao:
                dialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the edit screen triggers a reload.
        if (requestCode == 2) {
            requestPersonalInformation();
        }
    }

    public void setData(UserInformationBean data) {
        portrait = data.getRoute();
        userName = data.getName();
        yongHuName.setText(data.getName());
        qianMing.setText(data.getAutograph());
        // A null or empty route falls back to the bundled tx drawable; otherwise Glide loads the
        // route into the round avatar view.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(getActivity()).load(portrait).into(touXiang);
        } else {
            touXiang.setImageResource(R.drawable.tx);
        }

    }
}
