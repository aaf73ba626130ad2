/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * "muxer" writes the header and packet bytes one after another into the output file; no
 * container is built and nothing is encoded.
 */
package au.notzed.jjmpeg.exception;

public class AVIOException extends Exception {
    public AVIOException(String message) {
        super(message);
    }
}
