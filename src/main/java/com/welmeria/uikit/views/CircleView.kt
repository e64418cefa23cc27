/*
 * Custom view that paints one filled circle in a configurable color. Every constructor routes into
 * initView, which reads cv_circleColor from the XML attributes and style, with black as the
 * default, then recycles the typed array. Assigning color triggers a redraw, and onDraw centers
 * the circle in the view with half the width as radius.
 */
package com.welmeria.uikit.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.welmeria.uikit.R

class CircleView : View {
    /**
     * Reused on every draw; its color is refreshed from color just before each circle is drawn.
     */
    private val paint = Paint()

    var color: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleView,
            defStyleAttr,
            defStyleRes
        )

        try {
            // Assigning through the property runs its setter, so invalidate is also called during
            // construction.
            color = array.getColor(R.styleable.CircleView_cv_circleColor, Color.BLACK)
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            paint.color = color
            // Integer division applies before the float conversion, and the radius ignores height:
            // a 201x100 view centers at (100, 50) with radius 100, so the circle spills past the
            // top and bottom edges.
            drawCircle(width.div(2).toFloat(), height.div(2).toFloat(), width.div(2).toFloat(), paint)
        }
    }
}
