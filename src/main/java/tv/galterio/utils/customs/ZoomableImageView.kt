/*
 * Keeps two matrices: baseMatrix captures where the scale type placed the image at the first zoom,
 * and zoomMatrix adds pinch scaling and panning on top of it. applyZoom combines the two and
 * switches the view to matrix scaling. Each touch event goes to the scale detector first and then
 * drives panning, and the view consumes every event.
 */
package tv.galterio.utils.customs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that zooms with two fingers (between 1x and 4x, around the pinch point) and pans
 * with one while zoomed.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private val baseMatrix = Matrix()
    /**
     * Tracks the overall scale of zoomMatrix so each pinch step can be clamped; it stays within 1
     * to 4.
     */
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamping before computing the step keeps the total in range: at scale 3.5 a factor
            // of 1.5 is capped at 4, so the step applied is 4 / 3.5, about 1.14.
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at 1x, the pan and scale are discarded, so the image returns to its base
            // placement.
            if (scale == MIN_SCALE) zoomMatrix.reset()
            applyZoom()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, tracking moves to another finger so the next move does not
                // jump by the gap between fingers. If index 0 lifts, tracking moves to index 1;
                // otherwise it moves to index 0.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            // Panning happens only while zoomed in and not in the middle of a pinch.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && scale > MIN_SCALE) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                applyZoom()
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    private fun applyZoom() {
        // The first zoom starts from where the layout's scale type placed the image.
        if (scaleType != ScaleType.MATRIX) {
            baseMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        val shown = Matrix(baseMatrix)
        shown.postConcat(zoomMatrix)
        imageMatrix = shown
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
