// Stand-in for the backend's video transcoder and its HLS output: an uploaded video (its file on the S3 stand-in,
// or one posted to the backend) is published as /media/vod/KEY.m3u8, a VOD playlist that covers the video's
// duration, read from its MP4 header, in segments of up to 6 seconds; so is the ingest's recording of a live stream
// that has ended, as long as the stream was live; a clip's covers the range trimmed from its video. Nothing is
// transcoded: each segment is a minimal MPEG-TS whose one track is timed metadata (an empty ID3 tag at the segment's
// start), no picture, no sound, so that a player runs through the video's length and ends with it. A file that is
// not an MP4 gets 404, as a transcode that failed.
package tv.galterio.stubs.server

import java.io.File
import java.io.RandomAccessFile
import java.net.URI
import java.nio.ByteBuffer
import java.util.Locale

object VodHls {
    private const val SEGMENT_MS = 6000L

    /** The content type and bytes for "KEY.m3u8" or "KEY-N.ts", or null when KEY is no upload that transcodes. */
    fun serve(st: Store, mediaDir: File, name: String): Pair<String, ByteArray>? {
        val key = name.substringBeforeLast('.').let { if (name.endsWith(".ts")) it.substringBeforeLast('-') else it }
        val clip = st.byKey(key) ?: return null
        val v = st.videos[clip.parentId] ?: clip
        val full = length(mediaDir, v) ?: return null
        // a clip (highlight) covers the range of its video that the app trimmed, trim_start to trim_end ("hh:mm:ss")
        val total = if (v === clip) full else (minOf(full, ms(clip.trimEnd)) - ms(clip.trimStart)).takeIf { it > 0 } ?: return null
        val count = ((total + SEGMENT_MS - 1) / SEGMENT_MS).toInt()
        if (name.endsWith(".ts")) {
            val n = name.substringBeforeLast('.').substringAfterLast('-').toIntOrNull() ?: return null
            return if (n in 0 until count) "video/mp2t" to segment(n * SEGMENT_MS * 90) else null
        }
        if (!name.endsWith(".m3u8")) return null
        val text = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${SEGMENT_MS / 1000}\n")
            .append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
        for (n in 0 until count) {
            val ms = minOf(SEGMENT_MS, total - n * SEGMENT_MS)
            text.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n%s-%d.ts\n", ms / 1000.0, key, n))
        }
        return "application/vnd.apple.mpegurl" to text.append("#EXT-X-ENDLIST\n").toString().toByteArray()
    }

    /** The video's length in ms: its upload's MP4 header, or how long the ended live stream was live; null when it has none. */
    fun length(mediaDir: File, v: Video): Long? {
        if (v.source.isEmpty()) return (v.ended - v.since).takeIf { v.ended > 0 && it > 0 }
        val path = URI(v.source).path ?: return null
        val file = if (path.startsWith("/s3/")) File(mediaDir, path.removePrefix("/")) else File(mediaDir, File(path).name)
        return Mp4Info.read(file)?.durationMs?.takeIf { it > 0 }
    }

    private fun ms(hms: String) = hms.split(':').fold(0L) { t, x -> t * 60 + (x.trim().toLongOrNull() ?: 0) } * 1000

    /** The PAT (program 1, PMT at 0x1000), the PMT (one ID3 stream, type 0x15, at 0x101) and one PES of it at pts (90 kHz). */
    fun segment(pts: Long): ByteArray {
        val pat = intArrayOf(0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00)
        val pmt = intArrayOf(0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x01, 0xF0, 0x00, 0x15, 0xE1, 0x01, 0xF0, 0x00)
        // PES header with its PTS, then an ID3v2.4 tag of 160 bytes of padding: 184 bytes, one TS packet's payload
        val pes = intArrayOf(0x00, 0x00, 0x01, 0xBD, 0x00, 0xB2, 0x80, 0x80, 0x05,
            (0x21 or ((pts shr 29) and 0x0E).toInt()), ((pts shr 22) and 0xFF).toInt(), (((pts shr 14) and 0xFE) or 1).toInt(),
            ((pts shr 7) and 0xFF).toInt(), (((pts shl 1) and 0xFE) or 1).toInt(),
            'I'.code, 'D'.code, '3'.code, 0x04, 0x00, 0x00, 0x00, 0x00, 0x01, 0x20)
        val packet = ByteArray(188)
        intArrayOf(0x47, 0x41, 0x01, 0x10).plus(pes).forEachIndexed { i, x -> packet[i] = x.toByte() }
        return LiveHls.packet(0x0000, pat) + LiveHls.packet(0x1000, pmt) + packet
    }
}

/** What an MP4 file's header tells: its duration (mvhd) and the size of its picture (the first track with one, tkhd). */
class Mp4Info(val durationMs: Long, val width: Int, val height: Int) {
    companion object {
        /** Null when the file is no MP4 (no moov box with its mvhd). */
        fun read(file: File): Mp4Info? = try {
            RandomAccessFile(file, "r").use { f ->
                var pos = 0L
                while (pos + 8 <= f.length()) {
                    f.seek(pos)
                    var size = f.readInt().toLong() and 0xffffffffL
                    val type = ByteArray(4).also { f.readFully(it) }.toString(Charsets.ISO_8859_1)
                    var head = 8L
                    if (size == 1L) { size = f.readLong(); head = 16 } else if (size == 0L) size = f.length() - pos
                    if (size < head || pos + size > f.length()) return null
                    if (type == "moov") return ByteArray((size - head).toInt()).also { f.readFully(it) }.let { moov(ByteBuffer.wrap(it)) }
                    pos += size
                }
                null
            }
        } catch (e: Exception) {
            null
        }

        private fun moov(b: ByteBuffer): Mp4Info? {
            val kids = boxes(b)
            val mvhd = kids.firstOrNull { it.first == "mvhd" }?.second ?: return null
            val v1 = mvhd.get(0).toInt() == 1
            val scale = mvhd.getInt(if (v1) 20 else 12)
            val duration = if (v1) mvhd.getLong(24) else mvhd.getInt(16).toLong() and 0xffffffffL
            if (scale <= 0) return null
            for ((type, trak) in kids) {
                if (type != "trak") continue
                val tkhd = boxes(trak).firstOrNull { it.first == "tkhd" }?.second ?: continue
                val at = if (tkhd.get(0).toInt() == 1) 88 else 76
                if (tkhd.limit() >= at + 8 && tkhd.getInt(at) != 0) {
                    return Mp4Info(duration * 1000 / scale, tkhd.getInt(at) ushr 16, tkhd.getInt(at + 4) ushr 16)
                }
            }
            return Mp4Info(duration * 1000 / scale, 0, 0)
        }

        /** The boxes in b, each with its body. */
        private fun boxes(b: ByteBuffer): List<Pair<String, ByteBuffer>> {
            val out = ArrayList<Pair<String, ByteBuffer>>()
            var pos = 0
            while (pos + 8 <= b.limit()) {
                var size = b.getInt(pos).toLong() and 0xffffffffL
                val type = String(ByteArray(4) { b.get(pos + 4 + it) }, Charsets.ISO_8859_1)
                var head = 8
                if (size == 1L) { size = b.getLong(pos + 8); head = 16 } else if (size == 0L) size = (b.limit() - pos).toLong()
                if (size < head || pos + size > b.limit()) break
                val body = b.duplicate()
                body.position(pos + head).limit((pos + size).toInt())
                out += type to body.slice()
                pos += size.toInt()
            }
            return out
        }
    }
}
