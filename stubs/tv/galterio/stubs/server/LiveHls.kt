// Stand-in for the HLS output of the live ingest server (the RTMP ingest itself is not rebuilt): for each stream
// that the Store holds as live, /media/live/KEY.m3u8 is a live playlist whose window moves on with the clock,
// and its segments are minimal MPEG-TS (VodHls's: one timed-metadata track, no picture, no sound), so that a
// player gets ready and plays on. When the stream
// ends (/stub/end) both answer 404, as the ingest does once the broadcaster stops.
package tv.galterio.stubs.server

object LiveHls {
    private const val SEGMENT_SECS = 2

    /** The content type and bytes for "KEY.m3u8" or "KEY-N.ts", or null when that stream is not live. */
    fun serve(st: Store, name: String): Pair<String, ByteArray>? {
        val key = name.substringBeforeLast('.').let { if (name.endsWith(".ts")) it.substringBeforeLast('-') else it }
        val v = st.byKey(key)?.takeIf { it.live } ?: return null
        if (name.endsWith(".ts")) return "video/mp2t" to VodHls.segment((name.substringBeforeLast('.').substringAfterLast('-').toLongOrNull() ?: 0) * SEGMENT_SECS * 90000)
        if (!name.endsWith(".m3u8")) return null
        val seq = (System.currentTimeMillis() - v.since) / 1000 / SEGMENT_SECS
        val text = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECS\n#EXT-X-MEDIA-SEQUENCE:$seq\n")
        for (n in seq until seq + 3) text.append("#EXTINF:$SEGMENT_SECS.000,\n$key-$n.ts\n")
        return "application/vnd.apple.mpegurl" to text.toString().toByteArray()
    }

    fun packet(pid: Int, section: IntArray): ByteArray {
        val b = ByteArray(188) { 0xFF.toByte() }
        val head = intArrayOf(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10, 0x00)
        val body = section.map { it.toByte() }.toByteArray()
        head.forEachIndexed { i, x -> b[i] = x.toByte() }
        body.copyInto(b, head.size)
        val crc = crc32(body)
        for (i in 0..3) b[head.size + body.size + i] = (crc shr (24 - 8 * i)).toByte()
        return b
    }

    /** CRC-32/MPEG-2 (polynomial 0x04C11DB7, not reflected, no final xor), as the tables carry it. */
    private fun crc32(data: ByteArray): Int {
        var crc = -1
        for (x in data) {
            crc = crc xor ((x.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }
}
