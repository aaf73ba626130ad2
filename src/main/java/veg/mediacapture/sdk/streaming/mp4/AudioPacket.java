package veg.mediacapture.sdk.streaming.mp4;

import java.nio.ByteBuffer;

/**
 * One encoded audio packet; pts and duration in ms.
 */
public class AudioPacket {
    public ByteBuffer bb;
    public long pts;
    public long duration;
}
