package tv.galterio.utils.blurBackground

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.graphics.Color

/**
 * A frame that veils what lies under it with a translucent dark layer, standing in for a live blur
 * over the content behind.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        if (background == null) setBackgroundColor(Color.argb(153, 0, 0, 0))
    }
}
