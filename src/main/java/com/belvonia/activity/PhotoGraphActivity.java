/*
 * Gets an avatar image from the camera or the gallery, saves it as a JPEG in the external storage
 * root, and returns the file name to the caller under PHOTO_FILE_NAME. The request code given to
 * startActivityForResult decides how onActivityResult reads the picture.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Descrip：拍照或从相册选择头像，保存为JPEG后把文件名返回
 */
public class PhotoGraphActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell camera results from gallery picks.
     */
    private static final int CAMERA = 1;
    private static final int GALLERY = 2;

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_photo_graph;
    }

    @OnClick({R.id.tuiChu_paiZhao, R.id.paiZhao, R.id.xiangCe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuiChu_paiZhao:
                // Exit reports RESULT_CANCELED, so the caller receives no photo.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.paiZhao:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                break;
            case R.id.xiangCe:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result returns without finishing, so the screen stays open for
        // another try.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap in
            // the data extra. Gallery picks are decoded from the returned content URI.
            Bitmap bitmap = requestCode == CAMERA ? (Bitmap) data.getExtras().get("data")
                    : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // The millisecond timestamp keeps each saved avatar file distinct.
            String name = "touXiang" + System.currentTimeMillis() + ".jpg";
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name));
            // Quality 90 out of 100; the stream is closed before the name is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra("PHOTO_FILE_NAME", name));
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
