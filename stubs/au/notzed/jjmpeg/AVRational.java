/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * "muxer" writes the header and packet bytes one after another into the output file; no
 * container is built and nothing is encoded.
 */
package au.notzed.jjmpeg;

public class AVRational {
    private int mNum = 0, mDen = 1;

    public void setNum(int v) { mNum = v; }
    public void setDen(int v) { mDen = v; }
}
