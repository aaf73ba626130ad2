// Stand-in for takusemba Spotlight's Target: an anchor view, the shape and effect drawn around it, its overlay and listener.
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle

class Target private constructor(
    val anchor: PointF,
    val shape: Circle,
    val effect: RippleEffect?,
    val overlay: View?,
    val listener: OnTargetListener?
) {

    class Builder {
        private val anchor = PointF()
        private var shape = Circle(100f)
        /**
         * Stays null unless setEffect is called, where Spotlight's builder defaults to an empty
         * effect that draws nothing.
         */
        private var effect: RippleEffect? = null
        private var overlay: View? = null
        private var listener: OnTargetListener? = null

        /** The centre of [view] on the screen. */
        fun setAnchor(view: View): Builder {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            anchor.set(location[0] + view.width / 2f, location[1] + view.height / 2f)
            return this
        }

        fun setShape(shape: Circle): Builder {
            this.shape = shape
            return this
        }

        fun setEffect(effect: RippleEffect): Builder {
            this.effect = effect
            return this
        }

        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        fun setOnTargetListener(listener: OnTargetListener): Builder {
            this.listener = listener
            return this
        }

        fun build() = Target(anchor, shape, effect, overlay, listener)
    }
}
