// Stand-in for takusemba Spotlight's RippleEffect: a ring that grows from offset to radius around the target and fades.
package com.takusemba.spotlight.effet

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

class RippleEffect(private val offset: Float, private val radius: Float, private val color: Int) {

    /** [progress] runs from 0 to 1 over one ripple. */
    fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        paint.color = color
        paint.alpha = (Color.alpha(color) * (1 - progress)).toInt()
        canvas.drawCircle(point.x, point.y, offset + (radius - offset) * progress, paint)
    }
}
