/*
 * Lets the user pick a song and enter start and end seconds, then saves that span as a new MP3 in
 * the clip folder. chooseSpan shows the input dialog. clip downloads the whole file and runs cut
 * on a worker thread, writes the result, and reports on the UI thread, opening MyDiyActivity on
 * success. cut works frame by frame on the raw MPEG audio stream, so nothing is decoded or
 * re-encoded and the cut points fall on frame boundaries.
 */
package com.belvonia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Constant;
import com.belvonia.base.Global;
import com.belvonia.bean.HotAndLatest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Descrip：选择音乐并剪辑其中一段
 */
public class ChooseMusicActivity extends BaseActivity {

    /**
     * Bitrates in kbps, indexed by the 4-bit header field. This table is for MPEG-1 Layer III;
     * MPEG2_KBPS covers MPEG-2 and 2.5. Index 0 (free format) is rejected by cut.
     */
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_choose_music;
    }

    @OnClick(R.id.tuiChu_xuanZe)
    public void onViewClicked() {
        finish();
    }

    /**
     * 功能：输入剪辑的开始和结束秒数
     */
    public void chooseSpan(final HotAndLatest music) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clip, null);
        final EditText kaiShi = view.findViewById(R.id.kaiShi);
        final EditText jieShu = view.findViewById(R.id.jieShu);
        new AlertDialog.Builder(this).setTitle(music.getName()).setView(view).setNegativeButton("取消", null)
                .setPositiveButton("剪辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank fields read as 0, so leaving both fields empty gives 0 to 0, which
                        // is rejected because end <= start.
                        int start = seconds(kaiShi), end = seconds(jieShu);
                        if (end <= start) {
                            Global.showToast("结束时间须大于开始时间.");
                        } else {
                            clip(music, start, end);
                        }
                    }
                }).show();
    }

    /**
     * Parses the trimmed field text as whole seconds; blank text means 0.
     */
    private static int seconds(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * 功能：下载音乐，剪辑后保存到剪辑目录并打开我的DIY
     */
    private void clip(final HotAndLatest music, final int start, final int end) {
        // The download and the frame scan run off the main thread, because Android refuses network
        // access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // One-element array, so cut can return the clip duration alongside the bytes.
                    double[] length = new double[1];
                    byte[] clip = cut(download(music.getUrl()), start, end, length);
                    if (clip == null) {
                        message = "开始时间超出音乐长度.";
                    } else {
                        File folder = new File(Constant.getJianJipath());
                        folder.mkdirs();
                        FileOutputStream out = new FileOutputStream(new File(folder,
                                music.getName() + "-" + Global.secToTime((int) Math.round(length[0])) + ".mp3"));
                        out.write(clip);
                        out.close();
                        message = null;
                    }
                } catch (IOException e) {
                    message = "剪辑失败.";
                }
                // Copied into an effectively final local so the UI runnable can read it; null
                // means success.
                final String error = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Global.showToast(error == null ? "剪辑成功." : error);
                        if (error == null) {
                            jumpActivity(ChooseMusicActivity.this, MyDiyActivity.class);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] download(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read reports end of stream; the whole file is held in memory for cut.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * 功能：按帧截取MP3中开始于[start, end)秒的帧，length[0]得到剪辑时长；开始时间超出音乐长度时返回null
     */
    static byte[] cut(byte[] mp3, int start, int end, double[] length) {
        int pos = 0;
        if (mp3.length > 10 && mp3[0] == 'I' && mp3[1] == 'D' && mp3[2] == '3') {           //跳过ID3v2标签
            // The tag size is a syncsafe integer that takes 7 bits from each of bytes 6-9 and
            // excludes the 10-byte header. For example, bytes 00 00 02 01 give (2<<7)|1 = 257, so
            // scanning starts at 267.
            pos = 10 + ((mp3[6] & 0x7f) << 21 | (mp3[7] & 0x7f) << 14 | (mp3[8] & 0x7f) << 7 | (mp3[9] & 0x7f));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        double time = 0;
        // A header needs four bytes. A frame cut short at the end of the data is still copied up
        // to the last byte.
        while (pos + 4 <= mp3.length) {
            int header = (mp3[pos] & 0xff) << 24 | (mp3[pos + 1] & 0xff) << 16 | (mp3[pos + 2] & 0xff) << 8 | (mp3[pos + 3] & 0xff);
            // Header fields: version 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5, 1 = reserved; layer 1 =
            // Layer III. The bitrate and rate fields are indexes into the tables.
            int version = header >> 19 & 3, layer = header >> 17 & 3, bitrate = header >> 12 & 15, rate = header >> 10 & 3;
            // Requires the 11-bit sync of all ones and rejects reserved values. A position that
            // fails is skipped one byte at a time until a header is found.
            if ((header >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
                pos++;                                                                        //不是Layer III帧头，继续寻找
                continue;
            }
            // The base rate halves for MPEG-2 and quarters for MPEG-2.5; e.g. index 0 gives 44100,
            // 22050 or 11025 Hz.
            int sampleRate = new int[]{44100, 48000, 32000}[rate] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            // Frame bytes = samples/8 * kbps * 1000 / sampleRate + padding bit. For example,
            // MPEG-1 at 128 kbps and 44100 Hz gives 144*128000/44100 = 417 with integer division,
            // or 418 when padded.
            int size = samples / 8 * (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate] * 1000 / sampleRate + (header >> 9 & 1);
            // Only frames before the first counted audio frame (while time is still 0) are checked
            // for a Xing or Info tag. ISO-8859-1 maps each byte to one char, so the tags match
            // byte for byte.
            String head = time > 0 ? "" : new String(mp3, pos, Math.min(size, mp3.length - pos), StandardCharsets.ISO_8859_1);
            if (head.contains("Xing") || head.contains("Info")) {                                 //跳过VBR信息帧
                pos += size;
                continue;
            }
            // For example, 1152/44100 ≈ 0.0261 s per MPEG-1 frame at 44.1 kHz.
            double duration = (double) samples / sampleRate;
            // A frame is kept when its start time falls in [start, end). For example, start 10 and
            // end 20 at 0.0261 s per frame keep frames 383 to 765: 383 frames, or about 10.005 s.
            if (time >= start && time < end) {
                out.write(mp3, pos, Math.min(size, mp3.length - pos));
                length[0] += duration;
            }
            time += duration;
            pos += size;
        }
        // Returns null only when start is at or past the total duration. An end past the total
        // still yields the frames up to the end.
        return start < time ? out.toByteArray() : null;
    }
}
