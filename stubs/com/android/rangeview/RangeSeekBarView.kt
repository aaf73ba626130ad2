// Stand-in for the RangeSeekBarView module: a bar with two handles that select a span of [0, 1], reporting it to its listeners.
package com.android.rangeview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class RangeSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface TimeLineChangeListener {
        fun onRangeChanged(leftProgress: Float, rightProgress: Float)
        fun onRangeMove(leftProgress: Float, rightProgress: Float)
    }

    private val listeners = mutableListOf<TimeLineChangeListener>()
    private var left = 0f
    private var right = 1f
    private var minValueFactor = 0f
    private var dragging = NONE

    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 0, 0, 0) }
    private val spanPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = Color.WHITE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun addIndicatorChangeListener(listener: TimeLineChangeListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    /** The smallest span the handles may enclose, as a fraction of the bar. */
    fun setMinValueFactor(factor: Float) {
        minValueFactor = factor.coerceIn(0f, 1f)
    }

    /** Places the handles at [leftProgress] and [rightProgress]; [notify] reports the new range to the listeners. */
    fun updateSpanDimensions(leftProgress: Float, rightProgress: Float, notify: Boolean) {
        left = leftProgress.coerceIn(0f, 1f)
        right = rightProgress.coerceIn(left, 1f)
        invalidate()
        if (notify) listeners.forEach { it.onRangeChanged(left, right) }
    }

    private val barWidth get() = (width - paddingLeft - paddingRight - 2 * handleWidth).coerceAtLeast(1f)

    private fun xOf(progress: Float) = paddingLeft + handleWidth + progress * barWidth

    private fun progressOf(x: Float) = ((x - paddingLeft - handleWidth) / barWidth).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val l = xOf(left)
        val r = xOf(right)
        canvas.drawRect(paddingLeft + handleWidth, top, l, bottom, trackPaint)
        canvas.drawRect(r, top, width - paddingRight - handleWidth, bottom, trackPaint)
        canvas.drawRect(l, top + spanPaint.strokeWidth / 2, r, bottom - spanPaint.strokeWidth / 2, spanPaint)
        canvas.drawRect(l - handleWidth, top, l, bottom, handlePaint)
        canvas.drawRect(r, top, r + handleWidth, bottom, handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val progress = progressOf(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = if (abs(event.x - xOf(left)) <= abs(event.x - xOf(right))) LEFT else RIGHT
                parent?.requestDisallowInterceptTouchEvent(true)
                move(progress)
            }
            MotionEvent.ACTION_MOVE -> move(progress)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging != NONE) {
                    move(progress)
                    dragging = NONE
                    listeners.forEach { it.onRangeChanged(left, right) }
                }
            }
        }
        return true
    }

    private fun move(progress: Float) {
        when (dragging) {
            LEFT -> left = progress.coerceAtMost(right - minValueFactor).coerceAtLeast(0f)
            RIGHT -> right = progress.coerceAtLeast(left + minValueFactor).coerceAtMost(1f)
            else -> return
        }
        invalidate()
        listeners.forEach { it.onRangeMove(left, right) }
    }

    private companion object {
        const val NONE = 0
        const val LEFT = 1
        const val RIGHT = 2
    }
}
