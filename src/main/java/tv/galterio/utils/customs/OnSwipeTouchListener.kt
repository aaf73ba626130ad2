/*
 * Feeds each touch event first to a scale detector and then, unless a pinch is under way, to a
 * gesture detector. Two private inner listeners turn detector callbacks into the open hook
 * methods, which do nothing by default. Pinch direction is decided once, when the scale gesture
 * ends, by comparing the finger span at its start and end.
 */
package tv.galterio.utils.customs

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs

/**
 * Turns the touches on a view into taps, double taps, swipes and pinches; subclasses override the
 * gestures they act on.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Returning here keeps two-finger movement from also being read as a tap or fling while
        // scaling.
        if (scaleDetector.isInProgress) return true
        return gestureDetector.onTouchEvent(event)
    }

    open fun onClick() {}
    open fun onDoubleClick() {}
    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onPinchIn() {}
    open fun onPinchOut() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Claiming the down event is what lets the gesture detector go on to report taps, double
         * taps and flings.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        /**
         * Fires only after the detector rules out a double tap, so onClick lags the touch slightly
         * and never fires for the first tap of a double tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // If the starting down event was not seen, the fling is left unhandled.
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // The larger axis decides direction, so dx -150, dy 40 at 300 px/s is a left swipe,
            // while dx 80 fails the 100-pixel distance threshold and reports nothing.
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(diffY) < SWIPE_THRESHOLD || abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffY > 0) onSwipeBottom() else onSwipeTop()
            }
            return true
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var startSpan = 0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            startSpan = detector.currentSpan
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Equal start and end spans report neither pinch.
            if (detector.currentSpan > startSpan) onPinchOut() else if (detector.currentSpan < startSpan) onPinchIn()
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
