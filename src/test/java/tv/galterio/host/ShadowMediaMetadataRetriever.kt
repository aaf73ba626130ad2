// Stands in for the device's media decoder behind MediaMetadataRetriever (and so behind ThumbnailUtils' video
// thumbnails), which this host lacks: a local video file's duration and picture size are read from its MP4 header,
// and a frame is a plain picture of that size (nothing is decoded). A file that is no MP4 has no metadata and no
// frame, as the decoder finds none; a source on the network is not reached.
package tv.galterio.host

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.BitmapParams
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tv.galterio.stubs.server.Mp4Info
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

@Implements(MediaMetadataRetriever::class)
class ShadowMediaMetadataRetriever {

    private var info: Mp4Info? = null

    /** A file path or file: URI (setDataSource(Context, Uri) hands those on here). */
    @Implementation
    protected fun setDataSource(path: String) {
        val uri = Uri.parse(path)
        if (uri.scheme != null && uri.scheme != "file") return
        val file = File(uri.path ?: path)
        if (!file.isFile) throw IllegalArgumentException("$path does not exist")
        info = Mp4Info.read(file)
    }

    @Implementation
    protected fun extractMetadata(key: Int): String? {
        val i = info ?: return null
        val video = i.width > 0 && i.height > 0
        return when (key) {
            MediaMetadataRetriever.METADATA_KEY_DURATION -> i.durationMs.toString()
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE -> "video/mp4"
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO -> if (video) "yes" else null
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> if (video) i.width.toString() else null
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> if (video) i.height.toString() else null
            else -> null
        }
    }

    @Implementation
    protected fun getEmbeddedPicture(): ByteArray? = null

    @Implementation
    protected fun getFrameAtTime(timeUs: Long, option: Int, params: BitmapParams?): Bitmap? =
        info?.takeIf { it.width > 0 }?.let { frame(it.width, it.height) }

    /** The frame scaled to fit dstWidth x dstHeight, keeping its aspect. */
    @Implementation
    protected fun getScaledFrameAtTime(timeUs: Long, option: Int, dstWidth: Int, dstHeight: Int, params: BitmapParams?): Bitmap? {
        val i = info?.takeIf { it.width > 0 } ?: return null
        val scale = min(dstWidth.toFloat() / i.width, dstHeight.toFloat() / i.height)
        return frame((i.width * scale).roundToInt().coerceAtLeast(1), (i.height * scale).roundToInt().coerceAtLeast(1))
    }

    private fun frame(width: Int, height: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x45, 0x5a, 0x64)) }
}
