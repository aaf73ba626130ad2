/*
 * Loads one image URL with Glide and uses a RequestListener only to hide the progress indicator.
 * Both listener methods return false, so Glide still applies the result itself: the image on
 * success, and the default profile drawable on failure.
 */
package tv.galterio.ui.profile.activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tv.galterio.R
import tv.galterio.databinding.ActivityFullImageViewBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.utils.others.Constants

/**
 * Shows the image whose URL comes in INTENT_KEY in a zoomable view; the progress stays until the
 * load ends either way.
 */
class FullImageViewActivity : BaseActivity<ActivityFullImageViewBinding>() {

    override fun getContentId(): ActivityFullImageViewBinding {
        return ActivityFullImageViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Shown before the request starts, so a cached image that completes at once still hides it
        // afterwards.
        vb.progress.visibility = View.VISIBLE
        // A missing extra gives a null model, which Glide reports as a load failure. The error
        // drawable then shows and the progress hides.
        Glide.with(this).load(intent.getStringExtra(Constants.INTENT_KEY))
            .error(R.mipmap.ic_default_profile)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    vb.progress.visibility = View.GONE
                    // Returning false lets Glide go on and set the error drawable; returning true
                    // would leave that to this listener.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    vb.progress.visibility = View.GONE
                    return false
                }
            })
            .into(vb.ivProfile)
    }
}
