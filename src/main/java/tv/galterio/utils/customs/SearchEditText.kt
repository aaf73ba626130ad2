/*
 * Intercepts touches that land on the start compound drawable whenever a back listener is set; all
 * other touches get normal edit-text handling.
 */
package tv.galterio.utils.customs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Search field whose start drawable is a back arrow: a tap on it goes to the listener given to
 * addBackClickListener instead of placing the cursor.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var backClickListener: (() -> Unit)? = null

    fun addBackClickListener(listener: () -> Unit) {
        backClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The relative start drawable is checked first, with the left drawable as the fallback.
        val back = compoundDrawablesRelative[0] ?: compoundDrawables[0]
        if (back != null && backClickListener != null) {
            // The hit zone's width is padding plus icon plus gap, for example 16 + 24 + 8 = 48 px,
            // measured from the right edge in RTL layouts.
            val edge = paddingStart + back.bounds.width() + compoundDrawablePadding
            val onBack = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x >= width - edge else event.x <= edge
            if (onBack) {
                // Every event in the zone is consumed, but the listener runs only on ACTION_UP, so
                // one tap calls it once.
                if (event.action == MotionEvent.ACTION_UP) backClickListener!!.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
