/*
 * Paints the spanned text in the app's primary color with no underline, and forwards taps to an
 * optional click listener.
 */
package tv.galterio.ui.home.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import tv.galterio.R

class ClickableHighlightSpan internal constructor(
    private val onClickListener: View.OnClickListener?,
    private val tv: TextView
) : ClickableSpan() {
    /**
     * With a null listener the tap is ignored.
     */
    override fun onClick(textView: View) {
        onClickListener?.onClick(textView)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass sets link color and underline first, and the two lines below override
        // both.
        super.updateDrawState(ds)
        ds.color = tv.context.resources.getColor(R.color.colorPrimary)
        ds.isUnderlineText = false
    }
}
