/*
 * Stand-in for the capture SDK's media stream base (the RTP/packetizer side of the streaming
 * engine). It keeps the stream's settings and state; nothing is packetized or sent.
 */
package veg.mediacapture.sdk.streaming;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.IOException;
import java.net.InetAddress;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;

public abstract class MediaStream {

    protected Context mContext;
    protected MediaCaptureConfig mConfig;
    protected InternalDataCallback media_callback;
    protected MediaRecorder mMediaRecorder;
    protected InetAddress mDestination;
    protected int mRtpPort, mRtcpPort;
    protected boolean mStreaming = false;

    public MediaStream(Context context) {
        mContext = context;
    }

    public void setInternalDataCallback(InternalDataCallback callback) {
        media_callback = callback;
    }

    public void setDestinationAddress(InetAddress dest) {
        mDestination = dest;
    }

    public void setDestinationPorts(int rtpPort, int rtcpPort) {
        mRtpPort = rtpPort;
        mRtcpPort = rtcpPort;
    }

    public abstract String generateSessionDescription() throws IllegalStateException, IOException;

    public boolean isStreaming() {
        return mStreaming;
    }

    /**
     * On the device this starts the MediaRecorder given by the subclass; here the stream only
     * counts as streaming.
     */
    protected void prepare(String manufacturer) throws IOException {
        mStreaming = true;
    }

    public void start() throws IllegalStateException, IOException {
        mStreaming = true;
    }

    public synchronized void stop() {
        mStreaming = false;
    }

    public void release() {
        mStreaming = false;
        mMediaRecorder = null;
    }
}
