/*
 * Stand-in for the capture SDK's hardware transcoder (MediaCodec decode/re-encode of the main
 * stream). It takes the frames it is given and drops them.
 */
package veg.mediacapture.sdk;

import android.content.Context;

import java.nio.ByteBuffer;

import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

public class TranscodeVideo {

    private volatile boolean mStarted = false;

    public TranscodeVideo(Context context, MediaCaptureConfig config, MediaCaptureCallback callback) {
    }

    public boolean is_started() { return mStarted; }
    public void putSPSPPS(ByteBuffer spspps) { }
    public void start(int mode) { mStarted = true; }
    public void stop() { mStarted = false; }
    public void putFrame(VideoFrame vf) { }
}
