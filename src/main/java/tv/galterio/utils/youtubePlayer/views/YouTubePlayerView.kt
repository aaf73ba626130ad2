package tv.galterio.utils.youtubePlayer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Hosts the android-youtube-player view (a final class, so it can't be named in layouts under
 * this package itself); that view loads the IFrame player when it is attached.
 */
class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val youTubePlayerView = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView(context)

    init {
        addView(youTubePlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
