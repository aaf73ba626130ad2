/*
 * Stand-in for jjmpeg (the Java binding of FFmpeg that MediaRec muxes recordings with). The
 * muxer builds an MP4 file as FFmpeg's does: ftyp, the packets as they come in mdat (H.264 start
 * codes turned into length prefixes), and, as its trailer, the moov box with a track
 * for each stream that got packets (avcC from the header's SPS and PPS, esds from the AAC config,
 * timing from the packets' DTS). Nothing is encoded.
 */
package au.notzed.jjmpeg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import au.notzed.jjmpeg.exception.AVIOException;

public class AVFormatContext {

    private static final int[] MATRIX = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};

    private final String mFormat;
    private final String mFilename;
    private final List<AVStream> mStreams = new ArrayList<>();
    /** Per stream, its samples: offset in the file, size, DTS, key flag. */
    private final List<List<long[]>> mSamples = new ArrayList<>();
    private RandomAccessFile mOut = null;
    private long mMdat;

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
        mSamples.add(new ArrayList<>());
        return s;
    }

    public void writeHeader(Object options) throws AVIOException {
        try {
            mOut = new RandomAccessFile(mFilename, "rw");
            mOut.setLength(0);
            mOut.write(box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512), "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
            mMdat = mOut.getFilePointer();
            mOut.write(box("mdat"));
        } catch (IOException e) {
            throw new AVIOException(e.getMessage());
        }
    }

    public int writeFrame(AVPacket packet) {
        try {
            return write(packet);
        } catch (IOException e) {
            return -5;
        }
    }

    public int interleavedWriteFrame(AVPacket packet) throws AVIOException {
        try {
            return write(packet);
        } catch (IOException e) {
            throw new AVIOException(e.getMessage());
        }
    }

    private int write(AVPacket packet) throws IOException {
        if (mOut == null) return -1;
        ByteBuffer data = packet.getData();
        if (data == null) return 0;
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        if (isVideo(mStreams.get(packet.getStreamIndex()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] nal : nalUnits(bytes)) out.write(cat(ints(nal.length), nal));
            bytes = out.toByteArray();
        }
        mSamples.get(packet.getStreamIndex()).add(new long[]{mOut.getFilePointer(), bytes.length, packet.getDTS(), packet.getFlags() & 1});
        mOut.write(bytes);
        return 0;
    }

    /** Writes the trailer: mdat's size, then moov. */
    public void writeTrailer() throws AVIOException {
        if (mOut == null) return;
        try {
            long end = mOut.getFilePointer();
            mOut.seek(mMdat);
            mOut.writeInt((int) (end - mMdat));
            mOut.seek(end);
            mOut.write(moov());
        } catch (IOException e) {
            throw new AVIOException(e.getMessage());
        }
    }

    /** Closes the file; without a trailer written first it has no index. */
    public void dispose() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException ignored) {
            }
            mOut = null;
        }
    }

    private byte[] moov() throws IOException {
        long movieMs = 0;
        ByteArrayOutputStream traks = new ByteArrayOutputStream();
        for (int i = 0; i < mStreams.size(); i++) {
            List<long[]> samples = mSamples.get(i);
            if (samples.isEmpty()) continue;
            AVStream s = mStreams.get(i);
            AVCodecContext c = s.getCodec();
            boolean video = isVideo(s);
            int scale = Math.max(1, s.getTimeBase().getDen() / Math.max(1, s.getTimeBase().getNum()));
            // each sample lasts until the next one; the last as long as the one before it
            long[] deltas = new long[samples.size()];
            for (int k = 0; k + 1 < samples.size(); k++) deltas[k] = Math.max(0, samples.get(k + 1)[2] - samples.get(k)[2]);
            if (samples.size() > 1) deltas[samples.size() - 1] = deltas[samples.size() - 2];
            long duration = 0;
            for (long d : deltas) duration += d;
            long ms = duration * 1000 / scale;
            movieMs = Math.max(movieMs, ms);

            ByteArrayOutputStream stts = new ByteArrayOutputStream(), stss = new ByteArrayOutputStream(),
                    stsz = new ByteArrayOutputStream(), stco = new ByteArrayOutputStream();
            int runs = 0, keys = 0;
            for (int k = 0; k < samples.size(); k++) {
                if (k == 0 || deltas[k] != deltas[k - 1]) {
                    int n = 1;
                    while (k + n < samples.size() && deltas[k + n] == deltas[k]) n++;
                    stts.write(ints(n, (int) deltas[k]));
                    runs++;
                }
                if (samples.get(k)[3] != 0) { stss.write(ints(k + 1)); keys++; }
                stsz.write(ints((int) samples.get(k)[1]));
                stco.write(ints((int) samples.get(k)[0]));
            }
            byte[] stbl = box("stbl",
                    box("stsd", ints(0, 1), video ? avc1(c) : mp4a(c, i + 1)),
                    box("stts", ints(0, runs), stts.toByteArray()),
                    video ? box("stss", ints(0, keys), stss.toByteArray()) : new byte[0],
                    box("stsc", ints(0, 1, 1, 1, 1)),
                    box("stsz", ints(0, 0, samples.size()), stsz.toByteArray()),
                    box("stco", ints(0, samples.size()), stco.toByteArray()));
            byte[] minf = box("minf",
                    video ? box("vmhd", ints(1), new byte[8]) : box("smhd", ints(0, 0)),
                    box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                    stbl);
            byte[] mdia = box("mdia",
                    box("mdhd", ints(0, 0, 0, scale, (int) duration), shorts(0x55C4, 0)),
                    box("hdlr", ints(0, 0), (video ? "vide" : "soun").getBytes(StandardCharsets.US_ASCII), new byte[12],
                            (video ? "VideoHandler\0" : "SoundHandler\0").getBytes(StandardCharsets.US_ASCII)),
                    minf);
            byte[] tkhd = box("tkhd", ints(3, 0, 0, i + 1, 0, (int) ms, 0, 0), shorts(0, 0, video ? 0 : 0x0100, 0),
                    ints(MATRIX), ints(video ? c.getWidth() << 16 : 0, video ? c.getHeight() << 16 : 0));
            traks.write(box("trak", tkhd, mdia));
        }
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, (int) movieMs, 0x10000), shorts(0x0100, 0), new byte[8], ints(MATRIX),
                new byte[24], ints(mStreams.size() + 1));
        return box("moov", mvhd, traks.toByteArray());
    }

    private static byte[] avc1(AVCodecContext c) throws IOException {
        byte[] sps = new byte[4], pps = new byte[0];
        for (byte[] nal : nalUnits(bytes(c.getExtradata()))) {
            if ((nal[0] & 0x1f) == 7 && nal.length >= 4) sps = nal;
            if ((nal[0] & 0x1f) == 8) pps = nal;
        }
        byte[] avcC = box("avcC", new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xff, (byte) 0xe1}, shorts(sps.length), sps,
                new byte[]{1}, shorts(pps.length), pps);
        return box("avc1", new byte[6], shorts(1), new byte[16], shorts(c.getWidth(), c.getHeight()),
                ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(0x18, 0xffff), avcC);
    }

    private static byte[] mp4a(AVCodecContext c, int track) throws IOException {
        byte[] config = bytes(c.getExtradata());
        byte[] dsi = descriptor(5, config);
        byte[] dcd = descriptor(4, new byte[]{0x40, 0x15, 0, 0, 0}, ints(0, 0), dsi);
        byte[] esd = descriptor(3, shorts(track), new byte[]{0}, dcd, descriptor(6, new byte[]{2}));
        return box("mp4a", new byte[6], shorts(1), new byte[8], shorts(Math.max(1, c.getChannels()), 16, 0, 0),
                ints(c.getSampleRate() << 16), box("esds", ints(0), esd));
    }

    private static boolean isVideo(AVStream s) {
        return s.getCodec().getCodecType() == AVMediaType.AVMEDIA_TYPE_VIDEO.toC();
    }

    private static byte[] bytes(ByteBuffer b) {
        if (b == null) return new byte[0];
        ByteBuffer d = b.duplicate();
        d.rewind();
        byte[] out = new byte[d.remaining()];
        d.get(out);
        return out;
    }

    /** The NAL units of an Annex B stream (each after a 00 00 01 start code); data with no start code is one unit. */
    private static List<byte[]> nalUnits(byte[] b) {
        List<Integer> starts = new ArrayList<>();
        for (int k = 0; k + 2 < b.length; k++) {
            if (b[k] == 0 && b[k + 1] == 0 && b[k + 2] == 1) starts.add(k + 3);
        }
        List<byte[]> out = new ArrayList<>();
        if (starts.isEmpty()) {
            if (b.length > 0) out.add(b);
            return out;
        }
        for (int n = 0; n < starts.size(); n++) {
            int from = starts.get(n);
            int to = n + 1 < starts.size() ? starts.get(n + 1) - 3 : b.length;
            // a four-byte start code leaves its leading zero at the end of the unit before
            if (n + 1 < starts.size() && to > from && b[to - 1] == 0) to--;
            if (to > from) out.add(java.util.Arrays.copyOfRange(b, from, to));
        }
        return out;
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        byte[] body = cat(parts);
        return cat(ints(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    /** An MPEG-4 descriptor: tag, size in four 7-bit bytes, body. */
    private static byte[] descriptor(int tag, byte[]... parts) throws IOException {
        byte[] body = cat(parts);
        int n = body.length;
        return cat(new byte[]{(byte) tag, (byte) (0x80 | (n >> 21) & 0x7f), (byte) (0x80 | (n >> 14) & 0x7f),
                (byte) (0x80 | (n >> 7) & 0x7f), (byte) (n & 0x7f)}, body);
    }

    private static byte[] cat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }

    private static byte[] ints(int... v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        for (int x : v) d.writeInt(x);
        return out.toByteArray();
    }

    private static byte[] shorts(int... v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        for (int x : v) d.writeShort(x);
        return out.toByteArray();
    }
}
