package veg.mediacapture.sdk.streaming.mp4;

import java.nio.ByteBuffer;

/**
 * One encoded video frame; pts in ms from the start of the capture.
 */
public class VideoFrame {
    public ByteBuffer framebuf;
    public int frame_size;
    public boolean is_key;
    public int width;
    public int flags;
    public long pts;

    public VideoFrame() {
    }

    /**
     * Copies the fields; the buffer is shared.
     */
    public VideoFrame(VideoFrame f) {
        framebuf = f.framebuf;
        frame_size = f.frame_size;
        is_key = f.is_key;
        width = f.width;
        flags = f.flags;
        pts = f.pts;
    }
}
