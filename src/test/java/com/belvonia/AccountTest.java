/*
 * Robolectric tests for the account screens, which drive real activities through AppTest's helpers
 * while StubServer answers their requests. They cover login checks and the stored login, SMS-code
 * registration, final registration and its duplicate check, the my page with cache clearing, the
 * member page and logout, profile and avatar edits, and saving a gallery picture. Server answers
 * reach the main thread later, so a step that sends a request is followed by settle() or waitFor
 * before its toast is read.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvonia.activity.LoginActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.MemberActivity;
import com.belvonia.activity.PersonalNewsActivity;
import com.belvonia.activity.PhotoGraphActivity;
import com.belvonia.activity.RegisterActivity;
import com.belvonia.activity.RegistrationFinalActivity;
import com.belvonia.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.List;

import server.StubServer;

public class AccountTest extends AppTest {

    @Test
    public void loginRejectsEmptyAndWrongInputAndStoresTheUser() throws Exception {
        // Registers and logs in this phone first, with the password mima, so the wrong and right
        // passwords below are checked against an existing account.
        login("13800000001", "小明");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // With both fields blank, the toast is read right after the click without settle, so the
        // empty check needs no server answer.
        click(activity.findViewById(R.id.dengLu));
        assertEquals("账号或密码为空.", getTextOfLatestToast());
        type(activity, R.id.shouJi_haoMa, "13800000001");
        type(activity, R.id.miMa, "cuowu");
        click(activity.findViewById(R.id.dengLu));
        // Lets the server's answer to the wrong password reach the main thread before the toast is
        // read.
        settle();
        assertEquals("密码有误!", getTextOfLatestToast());
        type(activity, R.id.miMa, "mima");
        click(activity.findViewById(R.id.dengLu));
        settle();
        assertEquals("登录成功!", getTextOfLatestToast());
        // A successful login finishes the activity.
        assertTrue(activity.isFinishing());
        // logonFree must hold accountFree's number as a string. An unset logonFree fails with
        // NumberFormatException and an unset accountFree gives -1, so the assertion also proves
        // both keys were written.
        assertEquals(SPUtils.get("accountFree", -1), Integer.valueOf((String) SPUtils.get("logonFree", "")));
    }

    @Test
    public void registerSendsACodeAndGoesOnOnlyWithIt() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Five digits fail the phone format check before any code is requested.
        type(activity, R.id.shouJi_haoMa_new, "12345");
        click(activity.findViewById(R.id.get_yanZhengMa));
        assertEquals("手机号码格式不对,请重新输入!", getTextOfLatestToast());
        type(activity, R.id.shouJi_haoMa_new, "13912345678");
        click(activity.findViewById(R.id.get_yanZhengMa));
        // Sending the code writes a log entry under the tag SMSSDK, so the test polls until one
        // appears.
        waitFor(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // The latest SMSSDK message ends with the sent code; its last four characters are typed as
        // the right code below.
        String sent = logs.get(logs.size() - 1).msg;
        type(activity, R.id.miMa_new, "x");
        click(activity.findViewById(R.id.xiaYiBu));
        // The answer about a wrong code arrives later, so the test polls for its toast instead of
        // reading it at once.
        waitFor(() -> "验证码有误..".equals(getTextOfLatestToast()));
        type(activity, R.id.miMa_new, sent.substring(sent.length() - 4));
        click(activity.findViewById(R.id.xiaYiBu));
        waitFor(activity::isFinishing);
        // The right code opens RegistrationFinalActivity, which carries the verified number in the
        // phone extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationFinalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("phone"));
    }

    @Test
    public void registrationChecksItsFieldsAndEachPhoneOnce() throws Exception {
        // Starts the way RegisterActivity leaves off, with the number in the phone extra.
        Intent intent = new Intent().putExtra("phone", "13700000002");
        Activity activity = Robolectric.buildActivity(RegistrationFinalActivity.class, intent).setup().get();
        // The checks run in order: a missing nickname, then a password against its blank
        // confirmation, then a and b not matching.
        click(activity.findViewById(R.id.zhuCe_new));
        assertEquals("请输入昵称", getTextOfLatestToast());
        type(activity, R.id.Final_name, "小红");
        type(activity, R.id.Final_miMam, "a");
        click(activity.findViewById(R.id.zhuCe_new));
        assertEquals("密码输入有误.", getTextOfLatestToast());
        type(activity, R.id.Final_miMam_two, "b");
        click(activity.findViewById(R.id.zhuCe_new));
        assertEquals("密码输入有误.", getTextOfLatestToast());
        type(activity, R.id.Final_miMam_two, "a");
        click(activity.findViewById(R.id.zhuCe_new));
        settle();
        assertEquals("注册成功!请登录!", getTextOfLatestToast());
        // The request that StubServer saw last must not contain the word password.
        assertFalse(StubServer.lastRequest.contains("password"));
        assertTrue(activity.isFinishing());
        // A second click on the same screen sends the same phone again, which is now refused as
        // already registered.
        click(activity.findViewById(R.id.zhuCe_new));
        settle();
        assertEquals("此账号已经注册!", getTextOfLatestToast());
    }

    @Test
    public void myPageShowsTheUserClearsTheCacheOpensMemberAndLogsOut() throws Exception {
        login("13600000003", "小刚");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The fifth tab of tab_bar opens the my page, so the ViewPager must move to index 4.
        click(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(4));
        assertEquals(4, pager.getCurrentItem());
        assertEquals("小刚", text(activity, R.id.yongHu_name));
        ImageView avatar = (ImageView) activity.findViewById(R.id.touXiang);
        // With no picture uploaded, the avatar is the tx drawable.
        assertEquals(R.drawable.tx, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // A file planted in the cache directory lets the clear button prove that it empties the
        // directory and resets the shown size to 0 B.
        assertTrue(new File(activity.getCacheDir(), "old").createNewFile());
        click(activity.findViewById(R.id.qingLi_huanCun));
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("0 B", text(activity, R.id.daXiao));

        click(activity.findViewById(R.id.baoYue));
        // The member screen is built from the intent that baoYue started and shows the same user
        // name.
        Activity member = Robolectric.buildActivity(MemberActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("小刚", text(member, R.id.huiYuan_name));

        click(activity.findViewById(R.id.tuiChu_zhangHao));
        // Confirming the logout dialog moves the pager to page 2 and clears logonFree to an empty
        // string.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("", SPUtils.get("logonFree", ""));
    }

    @Test
    public void profileEditsAndAvatarReachMyPage() throws Exception {
        login("13500000004", "小李");
        PersonalNewsActivity activity = Robolectric.setupActivity(PersonalNewsActivity.class);
        settle();
        assertEquals("小李", text(activity, R.id.EditText_name));

        click(activity.findViewById(R.id.shangChuan_touXiang));
        // The avatar button starts PhotoGraphActivity for a result, and that intent is replayed
        // into a real activity.
        Intent photoIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoGraphActivity photo = Robolectric.buildActivity(PhotoGraphActivity.class, photoIntent).setup().get();
        click(photo.findViewById(R.id.paiZhao));
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Acts as the camera, returning an 8x8 bitmap in the data extra.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", picture));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // The photo screen returns the name of the file it wrote in external storage, which must
        // be non-empty.
        String fileName = shadowOf(photo).getResultIntent().getStringExtra("PHOTO_FILE_NAME");
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        assertTrue(file.length() > 0);
        // Feeding that result back to the profile screen starts the upload, which ends in the
        // 上传成功. toast.
        shadowOf(activity).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        settle();
        assertEquals("上传成功.", getTextOfLatestToast());

        type(activity, R.id.EditText_name, "李雷");
        type(activity, R.id.EditText_autograph, "你好");
        click(activity.findViewById(R.id.Preservation));
        settle();
        assertEquals("保存成功.", getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A fresh MainActivity must show the saved name and signature.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        assertEquals("李雷", text(main, R.id.yongHu_name));
        assertEquals("你好", text(main, R.id.qianMing));
        click(main.findViewById(R.id.baoYue));
        // The portrait extra sent to the member screen is a URL that serves exactly as many bytes
        // as the saved file, so the upload reached the server intact.
        String portrait = shadowOf(main).getNextStartedActivity().getStringExtra("portrait");
        assertEquals(file.length(), new URL(portrait).openConnection().getContentLength());
    }

    @Test
    public void galleryPictureIsSavedForTheUpload() throws Exception {
        PhotoGraphActivity photo = Robolectric.setupActivity(PhotoGraphActivity.class);
        click(photo.findViewById(R.id.xiangCe));
        // A gallery pick is faked by a content URI backed by an 8x8 PNG registered with the shadow
        // resolver.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(photo.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        String fileName = shadowOf(photo).getResultIntent().getStringExtra("PHOTO_FILE_NAME");
        // The picked image is saved to external storage under the returned name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), fileName).length() > 0);
    }
}
