/*
 * AppCompat button whose setActive toggles the activated state, letting activated-state drawables
 * and colours switch its look.
 */
package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    fun setActive(active: Boolean) {
        isActivated = active
    }
}
