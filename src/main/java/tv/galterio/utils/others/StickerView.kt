/*
 * Builds a framed container: the subclass's view fills it, and small icon buttons sit in its
 * corners through FrameLayout gravity. The close and flip buttons only forward clicks to the
 * listener set with setOnScaleView. The resize handle's touch listener changes this view's own
 * layout width and height and reports them. setControlItemsHidden switches all control buttons
 * together and remembers the state in isHidden, so a flip button added later starts in the same
 * state.
 */
package tv.galterio.utils.others

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A floating frame around the view that a subclass supplies in getMainView(), with a close button,
 * a resize handle and, once addFlip() is called, a flip button. Dragging the handle resizes the
 * frame and reports the new size to the onScaleView listener.
 */
abstract class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface onScaleView {
        fun onScale(height: Int, width: Int)
        fun scaleStart()
        fun scaleStop()
        fun move(x: Float, y: Float)
        fun flipCamera()
        fun closeCamera()
    }

    private var scaleListener: onScaleView? = null
    /**
     * These are property initializers, which run before the init block below, so the buttons
     * already exist when init adds them.
     */
    private val ivClose = controlButton(android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP or Gravity.START)
    private val ivScale = controlButton(android.R.drawable.ic_menu_crop, Gravity.BOTTOM or Gravity.END)
    private var ivFlip: ImageView? = null

    var isHidden = false
        private set

    /**
     * Called from init, so it runs while this base class is being constructed, before a subclass's
     * own property initializers have run.
     */
    abstract fun getMainView(): View

    init {
        addView(getMainView())
        addView(ivClose)
        addView(ivScale)
        ivClose.setOnClickListener { scaleListener?.closeCamera() }
        ivScale.setOnTouchListener(ScaleTouchListener())
    }

    fun setOnScaleView(listener: onScaleView) {
        scaleListener = listener
    }

    fun addFlip() {
        if (ivFlip != null) return
        ivFlip = controlButton(android.R.drawable.ic_menu_rotate, Gravity.TOP or Gravity.END).also {
            it.setOnClickListener { scaleListener?.flipCamera() }
            it.visibility = if (isHidden) View.GONE else View.VISIBLE
            addView(it)
        }
    }

    fun setControlItemsHidden(hidden: Boolean) {
        isHidden = hidden
        val visibility = if (hidden) View.GONE else View.VISIBLE
        ivClose.visibility = visibility
        ivScale.visibility = visibility
        ivFlip?.visibility = visibility
    }

    /** Called with true when a resize starts and false when it ends. */
    protected open fun onScaling(scaling: Boolean) {}

    private fun controlButton(icon: Int, gravity: Int): ImageView {
        val size = (BUTTON_SIZE_DP * resources.displayMetrics.density).toInt()
        return ImageView(context).apply {
            setImageResource(icon)
            layoutParams = LayoutParams(size, size, gravity)
        }
    }

    /**
     * Records the touch point and frame size on ACTION_DOWN and computes each move from those, so
     * the size follows the finger's total travel rather than a sum of per-event steps.
     */
    private inner class ScaleTouchListener : OnTouchListener {
        private var startX = 0f
        private var startY = 0f
        private var startWidth = 0
        private var startHeight = 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    startWidth = width
                    startHeight = height
                    onScaling(true)
                    scaleListener?.scaleStart()
                }
                MotionEvent.ACTION_MOVE -> {
                    val minSize = (MIN_SIZE_DP * resources.displayMetrics.density).toInt()
                    // Raw screen coordinates keep the measurement steady while the handle itself
                    // moves with the frame. Example: from 300 px wide, a 50 px drag right gives
                    // 350. A 400 px drag left gives -100, which is raised to the minimum, 160 px
                    // at density 2.0.
                    val newWidth = (startWidth + (event.rawX - startX)).toInt().coerceAtLeast(minSize)
                    val newHeight = (startHeight + (event.rawY - startY)).toInt().coerceAtLeast(minSize)
                    // Reassigning layoutParams makes the view request a new layout. If the view
                    // has no params yet, nothing is resized, but the listener is still told the
                    // new size.
                    layoutParams?.let {
                        it.width = newWidth
                        it.height = newHeight
                        layoutParams = it
                    }
                    scaleListener?.onScale(newHeight, newWidth)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onScaling(false)
                    scaleListener?.scaleStop()
                }
            }
            // Returning true keeps the handle receiving the rest of the gesture after ACTION_DOWN.
            return true
        }
    }

    companion object {
        private const val BUTTON_SIZE_DP = 28
        private const val MIN_SIZE_DP = 80
    }
}
