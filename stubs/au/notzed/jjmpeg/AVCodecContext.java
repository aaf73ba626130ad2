/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

import java.nio.ByteBuffer;

public class AVCodecContext {
    private int mCodecType, mCodecID, mBitRate, mWidth, mHeight, mLowres, mSampleRate, mChannels, mFrameSize;
    private SampleFormat mSampleFmt;
    private ByteBuffer mExtradata;

    public void setCodecType(int v) { mCodecType = v; }
    public void setCodecID(int v) { mCodecID = v; }
    public void setBitRate(int v) { mBitRate = v; }
    public void setWidth(int v) { mWidth = v; }
    public void setHeight(int v) { mHeight = v; }
    public void setLowres(int v) { mLowres = v; }
    public void setSampleFmt(SampleFormat v) { mSampleFmt = v; }
    public void setSampleRate(int v) { mSampleRate = v; }
    public void setChannels(int v) { mChannels = v; }
    public void setFrameSize(int v) { mFrameSize = v; }
    public void setExtradata(ByteBuffer v) { mExtradata = v; }
    ByteBuffer getExtradata() { return mExtradata; }
    int getCodecType() { return mCodecType; }
    int getWidth() { return mWidth; }
    int getHeight() { return mHeight; }
    int getSampleRate() { return mSampleRate; }
    int getChannels() { return mChannels; }
    public void dispose() { }
}
