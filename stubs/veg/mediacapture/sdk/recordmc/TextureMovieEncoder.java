/*
 * Stand-in for the capture SDK's texture-to-encoder bridge (GL rendering into the MediaCodec
 * input surface: a device). It starts a VideoEncoderCore stand-in and tells the offscreen
 * renderer, as the real one does from its encoder thread.
 */
package veg.mediacapture.sdk.recordmc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import java.io.File;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MediaCaptureCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;

public class TextureMovieEncoder {

    public static class EncoderConfig {
        final File mOutputFile;
        final int mWidth;
        final int mHeight;
        final int mBitRate;
        final int mFramerate;
        final int mKeyInterval;
        final EGLContext mEglContext;
        final Context mContext;
        final MediaCaptureConfig mConfig;
        final InternalDataCallback mCallbackInternal;
        final MediaCaptureCallback mCallback;
        final boolean mIsSec;
        final boolean mIsTrans;

        public EncoderConfig(File outputFile, int width, int height, int bitRate, int framerate, int keyInterval,
                             EGLContext sharedEglContext, Context context, MediaCaptureConfig config,
                             InternalDataCallback callbackInternal, MediaCaptureCallback callback, boolean isSec, boolean isTrans) {
            mOutputFile = outputFile;
            mWidth = width;
            mHeight = height;
            mBitRate = bitRate;
            mFramerate = framerate;
            mKeyInterval = keyInterval;
            mEglContext = sharedEglContext;
            mContext = context;
            mConfig = config;
            mCallbackInternal = callbackInternal;
            mCallback = callback;
            mIsSec = isSec;
            mIsTrans = isTrans;
        }
    }

    public Object mReadyFence = new Object();

    private int mTextureId = -1;
    private VideoEncoderCore mEncoder = null;

    public void setTextureId(int id) {
        mTextureId = id;
    }

    /**
     * Of the config, only the callback, width, bitrate, frame rate and key interval are used here;
     * no file is written, and no GL context or texture is touched.
     */
    public synchronized void startRecording(EncoderConfig config) {
        if (mEncoder != null) return;
        // The width goes to OnMediaCodecFrame as the stream marker, so the secondary stream's 1280
        // becomes 1281 and its frames arrive apart from the main one's.
        int width = config.mIsSec ? config.mWidth + 1 : config.mWidth;
        mEncoder = new VideoEncoderCore(config.mCallbackInternal, width, config.mBitRate, config.mFramerate, config.mKeyInterval);
        mEncoder.start();
        OffscreenSurfaceRenderer r = OffscreenSurfaceRenderer.sVDSRender;
        if (r != null) r.onVideoEncoderStarted(mEncoder);
    }

    public synchronized void stopRecording() {
        if (mEncoder == null) return;
        mEncoder.stop();
        OffscreenSurfaceRenderer r = OffscreenSurfaceRenderer.sVDSRender;
        if (r != null) r.onVideoEncoderStopped(mEncoder);
        mEncoder = null;
    }

    /**
     * A new picture is ready in the texture; the stand-in encoder paces its own frames.
     */
    public void frameAvailable(SurfaceTexture st) {
    }

    public synchronized void setBitrate(int bitrate) {
        if (mEncoder != null) mEncoder.setBitrate(bitrate);
    }

    public synchronized void setFramerate(int framerate) {
        if (mEncoder != null) mEncoder.setFramerate(framerate);
    }
}
