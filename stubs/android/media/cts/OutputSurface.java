/*
 * Stand-in for the CTS OutputSurface the capture SDK renders into (an EGL pbuffer with an
 * external texture: a device). It holds a SurfaceTexture on a texture id; nothing is drawn.
 */
package android.media.cts;

import android.graphics.SurfaceTexture;

public abstract class OutputSurface {

    private static int sNextTexture = 1;

    private final int mTextureId;
    private SurfaceTexture mSurfaceTexture;

    protected OutputSurface(int width, int height) {
        synchronized (OutputSurface.class) {
            mTextureId = sNextTexture++;
        }
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setDefaultBufferSize(width, height);
    }

    public int getTextureId() {
        return mTextureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void release() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }
}
