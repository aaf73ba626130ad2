/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

public enum AVMediaType {
    AVMEDIA_TYPE_VIDEO(0),
    AVMEDIA_TYPE_AUDIO(1);

    private final int mValue;

    AVMediaType(int v) { mValue = v; }

    public int toC() { return mValue; }
}
