// Stand-in for takusemba Spotlight: dims the activity's decor view, cuts a hole around each target with its ripple and overlay, target by target, and calls the listeners.
package com.takusemba.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class Spotlight private constructor(
    private val container: ViewGroup,
    private val view: SpotlightView,
    private val targets: List<Target>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?
) {
    private var current = -1

    fun start() {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start()
        listener?.onStarted()
        next()
    }

    /** Ends the shown target and shows the following one, or closes the spotlight after the last. */
    private fun next() {
        // Here next() is private and only start calls it, so only the first target shows until
        // finish; the library's next() is public and moves on to the following target.
        if (current in targets.indices) {
            targets[current].listener?.onEnded()
        }
        current++
        if (current in targets.indices) {
            val target = targets[current]
            view.show(target, duration, interpolator)
            target.listener?.onStarted()
        } else {
            finish()
        }
    }

    fun finish() {
        if (view.parent == null) return
        if (current in targets.indices) {
            targets[current].listener?.onEnded()
            current = targets.size
        }
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.stop()
                    container.removeView(view)
                    listener?.onEnded()
                }
            }).start()
    }

    @SuppressLint("ViewConstructor")
    private class SpotlightView(context: Context, private val backgroundColor: Int) : FrameLayout(context) {
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val effectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var target: Target? = null
        private var shapeProgress = 0f
        private var effectProgress = 0f
        private var shapeAnimator: ValueAnimator? = null
        private var effectAnimator: ValueAnimator? = null

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_HARDWARE, null)
            isClickable = true
        }

        fun show(target: Target, duration: Long, interpolator: TimeInterpolator) {
            stop()
            this.target?.overlay?.let { removeView(it) }
            this.target = target
            target.overlay?.let { overlay ->
                (overlay.parent as? ViewGroup)?.removeView(overlay)
                addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            shapeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                this.interpolator = interpolator
                addUpdateListener { shapeProgress = it.animatedValue as Float; invalidate() }
                start()
            }
            if (target.effect != null) {
                effectAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    // Uses a fixed 1000 ms, default timing and restart, whereas the library takes
                    // duration, interpolator and repeat mode from the target's effect.
                    this.duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { effectProgress = it.animatedValue as Float; invalidate() }
                    start()
                }
            }
        }

        fun stop() {
            shapeAnimator?.cancel()
            effectAnimator?.cancel()
        }

        override fun dispatchDraw(canvas: Canvas) {
            canvas.drawColor(backgroundColor)
            target?.let { target ->
                val location = IntArray(2)
                getLocationInWindow(location)
                val point = android.graphics.PointF(target.anchor.x - location[0], target.anchor.y - location[1])
                target.effect?.draw(canvas, point, effectProgress, effectPaint)
                target.shape.draw(canvas, point, shapeProgress, holePaint)
            }
            super.dispatchDraw(canvas)
        }
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var backgroundColor = 0x66000000
        private var duration = 1000L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var listener: OnSpotlightListener? = null

        /**
         * Takes only a List; the library also has a vararg overload.
         */
        fun setTargets(targets: List<Target>): Builder {
            this.targets = targets.toList()
            return this
        }

        fun setBackgroundColorRes(@ColorRes colorRes: Int): Builder {
            backgroundColor = ContextCompat.getColor(activity, colorRes)
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setAnimation(interpolator: TimeInterpolator): Builder {
            this.interpolator = interpolator
            return this
        }

        fun setOnSpotlightListener(listener: OnSpotlightListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): Spotlight {
            // Always the decor view; the library's Builder also offers setContainer for another
            // ViewGroup.
            val container = activity.window.decorView as ViewGroup
            return Spotlight(container, SpotlightView(activity, backgroundColor), targets, duration, interpolator, listener)
        }
    }
}
