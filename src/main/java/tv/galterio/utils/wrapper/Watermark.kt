/*
 * Each setter only records a choice and returns the same object; save() does all the work at once
 * on the calling thread. It draws the view at its current width and height into an ARGB_8888
 * bitmap, compresses it at quality 100 and writes it out. It then reports to the listener, if one
 * is set, either the saved path or the exception's message.
 */
package tv.galterio.utils.wrapper

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Renders a view into an image file: Watermark.of(view).setResultListener(l).toPNG().setPath(dir)
 * .setFilename(name).save(). From API 30 the path is a folder relative to the shared storage root
 * and the image goes through MediaStore; below it the path is a folder on disk. The listener gets
 * the image's absolute path.
 */
class Watermark private constructor(private val view: View) {

    interface WatermarkListener {
        fun onWatermarkSuccess(path: String?)
        fun onWatermarkFailed(path: String?, errorMsg: String?)
    }

    private var listener: WatermarkListener? = null
    /**
     * The defaults give a JPEG named watermark.jpg. toPNG() changes format, extension and MIME
     * type together so the three stay consistent.
     */
    private var format = Bitmap.CompressFormat.JPEG
    private var extension = "jpg"
    private var mimeType = "image/jpeg"
    private var path = ""
    private var filename = "watermark"

    fun setResultListener(listener: WatermarkListener) = apply { this.listener = listener }

    fun toPNG() = apply {
        format = Bitmap.CompressFormat.PNG
        extension = "png"
        mimeType = "image/png"
    }

    fun setPath(path: String) = apply { this.path = path }

    fun setFilename(filename: String) = apply { this.filename = filename }

    fun save() {
        val name = "$filename.$extension"
        try {
            // Throws if the view has not been laid out yet (zero width or height); the catch below
            // reports that as a failure.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val savedPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, path)
                }
                val resolver = view.context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("MediaStore refused $path/$name")
                // use closes the stream even when compress throws.
                resolver.openOutputStream(uri).use { bitmap.compress(format, 100, it!!) }
                // The reported path is built by joining the external storage root, the relative
                // path and the name; it is not read back from MediaStore.
                @Suppress("DEPRECATION")
                File(Environment.getExternalStorageDirectory(), path + File.separator + name).absolutePath
            } else {
                val folder = File(path)
                folder.mkdirs()
                val file = File(folder, name)
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                file.absolutePath
            }
            listener?.onWatermarkSuccess(savedPath)
        } catch (e: Exception) {
            // Any exception, including a refused MediaStore insert, reports the folder path, not
            // the file name.
            listener?.onWatermarkFailed(path, e.message)
        }
    }

    companion object {
        @JvmStatic
        fun of(view: View) = Watermark(view)
    }
}
