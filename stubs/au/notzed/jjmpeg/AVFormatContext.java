/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * "muxer" writes the header and packet bytes one after another into the output file; no
 * container is built and nothing is encoded.
 */
package au.notzed.jjmpeg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import au.notzed.jjmpeg.exception.AVIOException;

public class AVFormatContext {

    private final String mFormat;
    private final String mFilename;
    private final List<AVStream> mStreams = new ArrayList<>();
    private OutputStream mOut = null;

    private AVFormatContext(String format, String filename) {
        mFormat = format;
        mFilename = filename;
    }

    public static void networkInit() {
    }

    public static AVFormatContext allocContext2(String format, String filename) {
        if (filename == null || filename.isEmpty()) return null;
        return new AVFormatContext(format, filename);
    }

    public AVStream newStream() {
        return newStream(null);
    }

    public AVStream newStream(AVCodec codec) {
        AVStream s = new AVStream(mStreams.size());
        mStreams.add(s);
        return s;
    }

    public void writeHeader(Object options) throws AVIOException {
        try {
            mOut = new FileOutputStream(mFilename);
            for (AVStream s : mStreams) write(s.getCodec().getExtradata());
        } catch (IOException e) {
            throw new AVIOException(e.getMessage());
        }
    }

    public int writeFrame(AVPacket packet) {
        try {
            return write(packet.getData());
        } catch (IOException e) {
            return -5;
        }
    }

    public int interleavedWriteFrame(AVPacket packet) throws AVIOException {
        try {
            return write(packet.getData());
        } catch (IOException e) {
            throw new AVIOException(e.getMessage());
        }
    }

    private int write(ByteBuffer data) throws IOException {
        if (mOut == null) return -1;
        if (data == null) return 0;
        ByteBuffer b = data.duplicate();
        byte[] bytes = new byte[b.remaining()];
        b.get(bytes);
        mOut.write(bytes);
        return 0;
    }

    public void dispose() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException ignored) {
            }
            mOut = null;
        }
    }
}
