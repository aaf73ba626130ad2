/*
 * Stand-in for the capture SDK's GL camera preview renderer (GLSurfaceView.Renderer drawing the
 * camera texture and feeding the encoders: a device). It keeps the preview geometry and starts
 * and stops one encoder stand-in.
 */
package veg.mediacapture.sdk.recordmc;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MediaCaptureCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;

public class CameraSurfaceRenderer implements GLSurfaceView.Renderer {

    private final MediaCaptureConfig mConfig;
    private final InternalDataCallback mCallbackInternal;
    private VideoEncoderCore mEncoder = null;
    private int mPreviewWidth, mPreviewHeight;
    private int mViewportX, mViewportY, mViewportW, mViewportH;

    public CameraSurfaceRenderer(Context context, MediaCaptureConfig config, InternalDataCallback callbackInternal, MediaCaptureCallback callback) {
        mConfig = config;
        mCallbackInternal = callbackInternal;
    }

    /**
     * This stub creates no input surface, so callers always get null.
     */
    public Surface getSurface() {
        return null;
    }

    public void setCameraPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    public void setCameraPreviewViewport(int x, int y, int w, int h) {
        mViewportX = x;
        mViewportY = y;
        mViewportW = w;
        mViewportH = h;
    }

    public synchronized void startRecord() {
        if (mEncoder != null) return;
        // Only the configured width reaches the encoder stub, and the preview size and viewport
        // are kept but never read; the bitrate is multiplied by 1000, so 2000 becomes 2000000,
        // which VideoEncoderCore divides by 8 and the frame rate to size each frame.
        mEncoder = new VideoEncoderCore(mCallbackInternal, mConfig.getVideoWidth(), mConfig.getVideoBitrate() * 1000,
                mConfig.getVideoFramerate(), mConfig.getVideoKeyFrameInterval());
        mEncoder.start();
    }

    public synchronized void stopRecord() {
        if (mEncoder == null) return;
        mEncoder.stop();
        mEncoder = null;
    }

    public synchronized void ApplyBitrate(int bitrate, boolean isSec) {
        if (mEncoder != null && !isSec) mEncoder.setBitrate(bitrate * 1000);
    }

    public synchronized void ApplyFramerate(int framerate, boolean isSec) {
        if (mEncoder != null && !isSec) mEncoder.setFramerate(framerate);
    }

    public void notifyPausing() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
