/*
 * Stand-in for the capture SDK's H.264 video stream (the concrete VideoStream the streaming
 * engine builds). It describes the stream; it encodes nothing.
 */
package veg.mediacapture.sdk.streaming.video;

import android.content.Context;

public class H264Stream extends VideoStream {

    public H264Stream(int camera, Context context) {
        super(camera, context);
    }

    @Override
    public String generateSessionDescription() {
        return "m=video " + mRtpPort + " RTP/AVP 96\r\n"
                + "a=rtpmap:96 H264/90000\r\n"
                + "a=framesize:96 " + mQuality.resX + "-" + mQuality.resY + "\r\n";
    }
}
