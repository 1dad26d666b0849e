/*
 * Records microphone audio as 16 kHz 16-bit mono PCM and encodes it to MP3 on a worker thread,
 * writing into the given file. start opens the microphone and the file, then starts a loop that
 * reads PCM chunks, encodes each one and appends the MP3 bytes. stop clears the shared flag and
 * waits for the worker, which then flushes the encoder, closes the file and releases the
 * microphone. stop must follow start, because it joins the thread that start created.
 */
package com.belvonia;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描   述：从麦克风录音（16位单声道PCM），在录音线程中编码为MP3写入文件
 */
public class MP3RecorderNew {

    private static final int SAMPLE_RATE = 16000;

    private final File file;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Written by stop on the caller's thread and read by the worker loop; volatile so the loop
     * sees the change.
     */
    private volatile boolean recording;

    public MP3RecorderNew(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        // The encoder input must match what AudioRecord delivers: 16000 Hz, 16 bits, 1 channel,
        // signed, little-endian. Output is 32 kbps mono.
        final LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Capacity is the larger of the platform minimum and one encoder PCM chunk.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, encoder.getPCMBufferSize()));
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("麦克风无法打开");
        }
        final FileOutputStream out = new FileOutputStream(file);
        audioRecord.startRecording();
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] pcm = new byte[encoder.getPCMBufferSize()];
                byte[] mp3 = new byte[encoder.getMP3BufferSize()];
                try {
                    while (recording) {
                        int read = audioRecord.read(pcm, 0, pcm.length);
                        if (read > 0) {
                            out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
                        }
                    }
                    // Flushes the frames still held in the encoder after the loop ends; without it
                    // the tail of the recording would be lost.
                    out.write(mp3, 0, encoder.encodeFinish(mp3));
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    encoder.close();
                    audioRecord.stop();
                    audioRecord.release();
                }
            }
        });
        thread.start();
    }

    public void stop() {
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
