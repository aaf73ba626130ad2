/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * "muxer" writes the header and packet bytes one after another into the output file; no
 * container is built and nothing is encoded.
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
