/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

public class AVCodec {
    private final int mId;

    private AVCodec(int id) {
        mId = id;
    }

    public static AVCodec findEncoder(int id) {
        return new AVCodec(id);
    }

    @Override
    public String toString() {
        return "AVCodec(" + mId + ")";
    }
}
