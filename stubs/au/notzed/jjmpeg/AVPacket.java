/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

import java.nio.ByteBuffer;

public class AVPacket {
    private int mStreamIndex, mSize, mFlags;
    private long mPts, mDts;
    private ByteBuffer mData;

    public static AVPacket create() { return new AVPacket(); }

    public void setStreamIndex(int v) { mStreamIndex = v; }
    public void setData(ByteBuffer data, int size) {
        ByteBuffer b = data.duplicate();
        b.limit(Math.min(b.capacity(), b.position() + size));
        mData = b;
        mSize = size;
    }
    ByteBuffer getData() { return mData; }
    int getStreamIndex() { return mStreamIndex; }
    long getDTS() { return mDts; }
    int getFlags() { return mFlags; }
    public void setFlags(int v) { mFlags = v; }
    public void setPTS(long v) { mPts = v; }
    public void setDTS(long v) { mDts = v; }
    public void dispose() { mData = null; }
}
