/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

public class AVStream {
    private final int mIndex;
    private final AVCodecContext mCodec = new AVCodecContext();
    private final AVRational mTimeBase = new AVRational();

    AVStream(int index) {
        mIndex = index;
    }

    public AVCodecContext getCodec() { return mCodec; }
    public int getIndex() { return mIndex; }
    public AVRational getTimeBase() { return mTimeBase; }
    public void dispose() { }
}
