/*
 * Stand-in for the capture SDK's MediaCodec H.264 encoder (a device). While started it hands
 * MediaCapture a codec-config buffer and then one placeholder frame per frame interval, key
 * frames at the configured interval, each as large as the bitrate gives, as the encoder would;
 * nothing is encoded (the frames are zeros behind a NAL header).
 */
package veg.mediacapture.sdk.recordmc;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import veg.mediacapture.sdk.InternalDataCallback;

public class VideoEncoderCore implements Runnable {

    private static final byte[] CONFIG = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};

    private final InternalDataCallback mCallback;
    private final int mWidth;
    private volatile int mFramerate;
    private volatile int mBitrate;
    private final int mKeyInterval;
    private Thread mThread;
    private volatile boolean mRunning = false;

    /**
     * width is the value MediaCapture tells the streams apart by: the secondary stream passes
     * its width plus one.
     */
    public VideoEncoderCore(InternalDataCallback callback, int width, int bitrate, int framerate, int keyIntervalSec) {
        mCallback = callback;
        mWidth = width;
        mBitrate = bitrate;
        mFramerate = Math.max(1, framerate);
        mKeyInterval = Math.max(1, keyIntervalSec);
    }

    public synchronized void start() {
        if (mRunning) return;
        mRunning = true;
        mThread = new Thread(this, "VideoEncoderCore");
        mThread.start();
    }

    public void stop() {
        Thread t;
        synchronized (this) {
            mRunning = false;
            t = mThread;
            mThread = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void setBitrate(int bitrate) { mBitrate = bitrate; }
    public void setFramerate(int framerate) { mFramerate = Math.max(1, framerate); }

    @Override
    public void run() {
        long start = System.nanoTime() / 1000;
        emit(CONFIG, MediaCodec.BUFFER_FLAG_CODEC_CONFIG, start);
        long n = 0;
        while (mRunning) {
            int fps = mFramerate;
            boolean key = n % ((long) fps * mKeyInterval) == 0;
            byte[] frame = new byte[Math.max(5, mBitrate / 8 / fps)];
            frame[3] = 1;
            frame[4] = (byte) (key ? 0x65 : 0x41);
            emit(frame, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0, System.nanoTime() / 1000);
            n++;
            try {
                Thread.sleep(1000 / fps);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void emit(byte[] data, int flags, long ptsUs) {
        if (mCallback == null) return;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, ptsUs, flags);
        mCallback.OnMediaCodecFrame(0, mWidth, ByteBuffer.wrap(data), info);
    }
}
