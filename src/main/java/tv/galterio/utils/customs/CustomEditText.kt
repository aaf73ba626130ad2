package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import tv.galterio.R

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Marks the field as wrong the way the screens mark other fields: the error background and a
     * shake.
     */
    fun setErrorView() {
        background = ContextCompat.getDrawable(context, R.drawable.back_edit_text_error)
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))
    }
}
