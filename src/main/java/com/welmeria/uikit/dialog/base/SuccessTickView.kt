/*
 * Draws a two-stroke tick as a white, round-capped line and can animate it from nothing to full
 * length. onSizeChanged rebuilds the tick path to the view's size. startTickAnim moves progress
 * from 0 to 1 over 500 ms. Each redraw strokes only the first progress fraction of the path's
 * length. Because progress starts at 1, the whole tick shows before any animation runs.
 */
package com.welmeria.uikit.dialog.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * A white tick that draws itself stroke by stroke when [startTickAnim] is called.
 */
class SuccessTickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val tick = Path()
    private val shown = Path()
    private var progress = 1f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stroke width follows the view's width, so a 120 px wide view draws 10 px lines.
        paint.strokeWidth = w / 12f
        tick.reset()
        // Points are fractions of the view's size, so the tick scales with the view and is rebuilt
        // on every size change.
        tick.moveTo(w * 0.27f, h * 0.52f)
        tick.lineTo(w * 0.43f, h * 0.68f)
        tick.lineTo(w * 0.74f, h * 0.35f)
    }

    fun startTickAnim() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val measure = PathMeasure(tick, false)
        shown.reset()
        // getSegment copies the distance range from 0 to length × progress into shown. At progress
        // 0.5 this is the first half of the tick's total length, which can end partway along the
        // second stroke.
        measure.getSegment(0f, measure.length * progress, shown, true)
        canvas.drawPath(shown, paint)
    }
}
