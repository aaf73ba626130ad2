/*
 * Inflates its own layout into itself. Taps on either label and writes to currentItem both go
 * through markMenuSelected, which holds the single selection flag, slides the indicator and
 * recolours both labels. The listener is called on every selection, including reselecting the
 * current side and setting the item from code.
 */
package tv.galterio.utils.customs

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.galterio.R

/**
 * The two-item twin of TripleSwitchMenu: a left and a right item with a sliding indicator. The
 * listener hears true when the left item is selected.
 */
class SwitchMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvLeft: TextView
    private val tvRight: TextView
    private val viewSelected: View
    private var listener: ((Boolean) -> Unit)? = null
    /**
     * Starts as true without running markMenuSelected, so the initial colours and indicator
     * position come from the layout, not from this code.
     */
    private var isLeftSelected = true

    init {
        val mainView = LayoutInflater.from(context).inflate(R.layout.view_switch_menu, this, true)
        tvLeft = mainView.findViewById(R.id.text_left)
        tvRight = mainView.findViewById(R.id.text_right)
        viewSelected = mainView.findViewById(R.id.view_selected)
        tvLeft.setOnClickListener { markMenuSelected(true) }
        tvRight.setOnClickListener { markMenuSelected(false) }
    }

    /** 0 selects the left item, any other index the right one. */
    var currentItem: Int
        get() = if (isLeftSelected) 0 else 1
        set(value) = markMenuSelected(value == 0)

    fun setLeftText(leftText: String) {
        tvLeft.text = leftText
    }

    fun setRightText(rightText: String) {
        tvRight.text = rightText
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun addListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    private fun markMenuSelected(left: Boolean) {
        isLeftSelected = left
        // The indicator moves by its own width, so it sits over the right item only if it is as
        // wide as one item. Before layout the width is 0, so selecting the right item then leaves
        // the indicator where it is.
        ObjectAnimator.ofFloat(viewSelected, "translationX", if (left) 0f else viewSelected.width.toFloat())
            .setDuration(ANIM_DURATION).start()
        tvLeft.setTextColor(ContextCompat.getColor(context, if (left) R.color.colorPrimary else R.color.colorWhite))
        tvRight.setTextColor(ContextCompat.getColor(context, if (left) R.color.colorWhite else R.color.colorPrimary))
        listener?.invoke(left)
    }

    companion object {
        private const val ANIM_DURATION = 250L
    }
}
