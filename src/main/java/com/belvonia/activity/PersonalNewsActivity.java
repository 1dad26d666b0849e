/*
 * Lets the signed-in user view and edit a profile name, signature and avatar, keyed on the user id
 * saved under "logonFree". On open it fetches the profile and fills the fields; Save posts the
 * trimmed name and signature back, then closes. The avatar button starts PhotoGraphActivity for a
 * result; the returned file name is kept in photoFileName, the file is uploaded from external
 * storage, and the server's reply text is then posted as the route that links the picture to the
 * user.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Global;
import com.belvonia.base.MyURL;
import com.belvonia.bean.UserInformationBean;
import com.belvonia.util.SPUtils;
import com.belvonia.util.StringUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalNewsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.EditText_name)
    EditText EditTextName;
    @BindView(R.id.EditText_autograph)
    EditText EditTextAutograph;
    @BindView(R.id.personal_CircleImageView)
    CircleImageView personalCircleImageView;

    /**
     * Null until PhotoGraphActivity returns a file name; the name is resolved against the external
     * storage root, not used as a full path.
     */
    private String photoFileName = null;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_personal_news;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestPersonalInformation();
    }

    private void requestPersonalInformation() {
        OkGo.post(MyURL.geRen)
                .params("userID", (String) SPUtils.get("logonFree", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        UserInformationBean userInformationBean = gson.fromJson(s, UserInformationBean.class);
                        // Gson returns null for an empty body, in which case the fields are left
                        // as they are.
                        if (null != userInformationBean) {
                            setData(userInformationBean);
                        }
                    }
                });
    }

    public void setData(UserInformationBean data) {
        EditTextName.setText(data.getName());
        EditTextAutograph.setText(data.getAutograph());
        Glide.with(this).load(data.getRoute()).into(personalCircleImageView);
        // Moves the cursor to the end of the filled-in name so typing appends to it.
        EditTextName.setSelection(EditTextName.length());
    }

    /**
     * Same upload-then-link sequence as uploadPicture, using whatever file name photoFileName
     * holds at the time.
     */
    @Override
    public void onClick(View view) {
        OkGo.post(MyURL.shangChuan)
                .params("UpLoadFile", new File(Environment.getExternalStorageDirectory(), photoFileName))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        linkPicture(s);
                    }
                });
    }

    @OnClick({R.id.Sign_out, R.id.shangChuan_touXiang, R.id.Preservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Sign_out:
                finish();
                break;
            case R.id.shangChuan_touXiang:
                startActivityForResult(new Intent(this, PhotoGraphActivity.class), 1);
                break;
            case R.id.Preservation:
                savePersonalInformation();
                break;
        }
    }

    private void savePersonalInformation() {
        OkGo.post(MyURL.geRenXiuGai)
                .params("userID", (String) SPUtils.get("logonFree", ""))
                .params("name", EditTextName.getText().toString().trim())
                .params("autograph", EditTextAutograph.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Global.showToast("保存成功.");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used to start PhotoGraphActivity; cancelled or other
        // results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            photoFileName = data.getStringExtra("PHOTO_FILE_NAME");
            // Only a non-empty name triggers the upload.
            if (!StringUtil.isNullOrEmpty(photoFileName)) {
                uploadPicture();
            }
        }
    }

    private void uploadPicture() {
        OkGo.post(MyURL.shangChuan)
                .params("UpLoadFile", new File(Environment.getExternalStorageDirectory(), photoFileName))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        linkPicture(s);
                    }
                });
    }

    /**
     * The upload reply body is passed through unchanged as the route value, so the profile's
     * picture route is whatever the upload endpoint returns.
     */
    private void linkPicture(String s) {
        OkGo.post(MyURL.guanLian)
                .params("userID", (String) SPUtils.get("logonFree", ""))
                .params("route", s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Global.showToast("上传成功.");
                    }
                });
    }

}
