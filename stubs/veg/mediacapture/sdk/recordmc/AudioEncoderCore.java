/*
 * Stand-in for the capture SDK's audio capture and AAC encoder (AudioRecord or playback capture
 * plus MediaCodec: a device). While started it hands MediaCapture one placeholder packet per
 * 1024-sample frame, as the encoder would; no sound is read or encoded.
 */
package veg.mediacapture.sdk.recordmc;

import android.content.Context;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MediaCaptureCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;

public class AudioEncoderCore implements Runnable {

    private final InternalDataCallback mCallback;
    private final int mSampleRate;
    private final List<VideoEncoderCore> mMuxers = new ArrayList<>();
    private Thread mThread = null;
    private volatile boolean mStarted = false;

    public AudioEncoderCore(Context context, MediaCaptureConfig config, InternalDataCallback callbackInternal, MediaCaptureCallback callback) {
        this(context, config, callbackInternal, callback, null);
    }

    public AudioEncoderCore(Context context, MediaCaptureConfig config, InternalDataCallback callbackInternal, MediaCaptureCallback callback, MediaProjection projection) {
        mCallback = callbackInternal;
        // The rate is floored at 8000 Hz, and the projection argument is ignored, so playback
        // capture runs the same as microphone capture here.
        mSampleRate = Math.max(8000, config.getAudioSamplingRate());
    }

    public synchronized void addMuxer(VideoEncoderCore encoder) {
        if (!mMuxers.contains(encoder)) mMuxers.add(encoder);
    }

    public synchronized int start() {
        if (mStarted) return 0;
        mStarted = true;
        mThread = new Thread(this, "AudioEncoderCore");
        mThread.start();
        return 0;
    }

    public void stop() {
        Thread t;
        synchronized (this) {
            mStarted = false;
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

    public void release() {
        stop();
        synchronized (this) {
            mMuxers.clear();
        }
    }

    @Override
    public void run() {
        // There is one packet per 1024 samples: at 44100 Hz, 1024000 / 44100 gives 23 ms between
        // packets; at 8000 Hz it gives 128 ms.
        long frameMs = Math.max(1, 1024 * 1000L / mSampleRate);
        while (mStarted) {
            if (mCallback != null) {
                byte[] data = {0x21, 0x00, 0x49, (byte) 0x90};
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.set(0, data.length, System.nanoTime() / 1000, 0);
                mCallback.OnMediaCodecFrame(1, 0, ByteBuffer.wrap(data), info);
            }
            try {
                Thread.sleep(frameMs);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
