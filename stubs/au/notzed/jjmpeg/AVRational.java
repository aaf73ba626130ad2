/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

public class AVRational {
    private int mNum = 0, mDen = 1;

    public void setNum(int v) { mNum = v; }
    public void setDen(int v) { mDen = v; }
    int getNum() { return mNum; }
    int getDen() { return mDen; }
}
