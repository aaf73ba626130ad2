/*
 * Stand-in for the capture SDK's native RTMP publisher / RTSP server. It takes the stream's
 * parameters, header and frames and counts them; nothing is sent. start() refuses with -999
 * while the licence check (MediaCaptureWorker) has not passed, which it never does here.
 */
package veg.mediacapture.sdk;

import java.nio.ByteBuffer;

import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

public class MediaStreaming {

    static final int ERR_NO_LICENSE = -999;

    private boolean mStarted = false;
    private boolean mHead = false;
    private String mUrl = "";
    private int mServerType = 0;
    private int mWidth, mHeight, mFps, mBitrate;
    private boolean mAudio = false;
    private int mFramesV = 0, mFramesA = 0;

    public void setUrl(String url) { mUrl = (url == null) ? "" : url; }
    public void setServerType(int type) { mServerType = type; }
    public void setVideoParams(int w, int h, int fps, int bitrate) { mWidth = w; mHeight = h; mFps = fps; mBitrate = bitrate; }
    /**
     * The secondary stream's parameters, and the multicast and secure-streaming settings below,
     * are accepted and dropped in this stub.
     */
    public void setVideoParams_sec(int w, int h, int fps, int bitrate) { }
    public void setAudioParams(boolean enabled, int samplingRate, int channels, int codecId) { mAudio = enabled; }
    public void setMulticast(boolean enabled, String ip, int ttl) { }
    public void setSecureStreaming(boolean enabled, String cert, String key) { }

    public synchronized int start() {
        // sLicensed is set only from checkLicense, which returns false, so here start() always
        // gives -999 and putVideo and putAudio then refuse with -1.
        if (!MediaCaptureWorker.sLicensed) return ERR_NO_LICENSE;
        if (mUrl.isEmpty()) return -1;
        mStarted = true;
        mHead = false;
        return 0;
    }

    public synchronized void stop() {
        mStarted = false;
        mHead = false;
    }

    public synchronized boolean isStarted() { return mStarted; }
    public synchronized boolean isHead() { return mHead; }

    public synchronized int putHeaderVideo(ByteBuffer header, ByteBuffer headerSec) {
        if (!mStarted) return -1;
        mHead = header != null;
        return 0;
    }

    public synchronized int putVideo(VideoFrame vf) {
        if (!mStarted) return -1;
        mFramesV++;
        return vf.frame_size;
    }

    public synchronized int putAudio(AudioPacket ap) {
        if (!mStarted) return -1;
        mFramesA++;
        return ap.bb == null ? 0 : ap.bb.limit();
    }

    public String[] getRTSPClients(int stream) { return new String[0]; }
    public int getRTSPFps(int stream) { return mStarted ? mFps : 0; }
    public int getRTSPBitRate(int stream) { return mStarted ? mBitrate : 0; }
}
