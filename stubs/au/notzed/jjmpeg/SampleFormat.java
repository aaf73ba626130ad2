/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer (AVFormatContext) builds an MP4 file of the packets it is given; nothing is encoded.
 */
package au.notzed.jjmpeg;

public enum SampleFormat {
    SAMPLE_FMT_S16,
    SAMPLE_FMT_FLT
}
