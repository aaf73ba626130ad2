/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * "muxer" writes the header and packet bytes one after another into the output file; no
 * container is built and nothing is encoded.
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
