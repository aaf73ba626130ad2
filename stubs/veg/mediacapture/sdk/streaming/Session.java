/*
 * Stand-in for the capture SDK's streaming session (streaming engine): it owns the video track
 * and the two MP4 muxers; it opens no connection.
 */
package veg.mediacapture.sdk.streaming;

import java.io.IOException;
import java.net.InetAddress;

import veg.mediacapture.sdk.streaming.mp4.MP4Muxj;
import veg.mediacapture.sdk.streaming.video.VideoStream;

public class Session {

    private static String sSessionName = "";
    private static int sClipin = 0;

    private final VideoStream mVideoStream;
    private final MP4Muxj[] mMux = {new MP4Muxj(), new MP4Muxj()};
    private InetAddress mDestination;

    public Session(VideoStream video) {
        mVideoStream = video;
    }

    public static void SetSessionName(String name) { sSessionName = name; }
    public static String GetSessionName() { return sSessionName; }
    public static void SetClipin(int clipin) { sClipin = clipin; }
    public static int GetClipin() { return sClipin; }

    public VideoStream getVideoTrack() {
        return mVideoStream;
    }

    /**
     * index 1 is the main muxer, 2 the secondary one.
     */
    public MP4Muxj GetMP4Mux(int index) {
        return (index == 1 || index == 2) ? mMux[index - 1] : null;
    }

    public void setDestination(InetAddress destination) {
        mDestination = destination;
    }

    public InetAddress getDestination() {
        return mDestination;
    }

    public void start() throws IllegalStateException, IOException {
        if (mVideoStream != null) mVideoStream.start();
    }

    public void stop() {
        if (mVideoStream != null) mVideoStream.stop();
    }

    public void flush() {
        if (mVideoStream != null) mVideoStream.release();
    }
}
