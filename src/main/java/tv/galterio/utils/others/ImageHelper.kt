/*
 * Loads images through Glide with the application context, so requests are not tied to any
 * activity lifecycle. displayBitmap re-encodes an in-memory bitmap as PNG bytes and loads them
 * into an ImageView, with a drawable resource shown on error. displayImage fetches a URL as a
 * small bitmap and passes the result or the failure to an ImageCallback.
 */
package tv.galterio.utils.others

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream

class ImageHelper {

    interface ImageCallback {
        fun onBitmapFailed(errorDrawable: Drawable?)
        fun onBitmapLoaded(resource: Bitmap)
    }

    /**
     * PNG ignores the quality argument, so the bytes are lossless; drawable is a resource id shown
     * only if Glide fails to load them.
     */
    fun displayBitmap(bitmap: Bitmap, drawable: Int, view: ImageView) {

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

        Glide.with(App.getInstance().applicationContext).asBitmap().load(stream.toByteArray())
            .apply(RequestOptions().error(drawable))
            .into(view)
    }

    companion object {
        fun displayImage(url: String?, mCallback: ImageCallback) {

            // override makes Glide decode at 100 by 100 pixels, so callers get a downsized bitmap
            // rather than the full image.
            val options: RequestOptions = RequestOptions().override(100, 100)

            Glide.with(App.getInstance().applicationContext).asBitmap()
                .apply(options)
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        mCallback.onBitmapLoaded(resource)
                    }

                    // A failed load is passed on as is.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        mCallback.onBitmapFailed(errorDrawable)
                    }
                })


        }
    }


}
