package tv.galterio.utils.customs

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows text cut to the trim length with an ellipsis; a tap shows the whole text, another tap
 * trims it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var originalText: CharSequence = ""
    private var trimLength = DEFAULT_TRIM_LENGTH
    private var trimmed = true
    // False while the TextView constructor sets the text from the layout, before these fields exist.
    private var ready = false

    init {
        ready = true
        originalText = text
        showText()
        setOnClickListener {
            trimmed = !trimmed
            showText()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!ready) {
            super.setText(text, type)
            return
        }
        originalText = text ?: ""
        trimmed = true
        showText(type)
    }

    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        showText()
    }

    private fun showText(type: TextView.BufferType? = TextView.BufferType.NORMAL) {
        val shown = if (trimmed && originalText.length > trimLength)
            originalText.subSequence(0, trimLength).toString() + ELLIPSIS
        else originalText
        super.setText(shown, type)
    }

    companion object {
        private const val DEFAULT_TRIM_LENGTH = 100
        private const val ELLIPSIS = "..."
    }
}
