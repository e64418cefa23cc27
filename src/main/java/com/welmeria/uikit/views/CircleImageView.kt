/*
 * Clips the image view's drawing to a circle centred in the view, with a radius of half the
 * shorter side. onSizeChanged rebuilds the circle path for each new size. onDraw clips the canvas
 * to it around the normal image drawing and then restores the canvas.
 */
package com.welmeria.uikit.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * An image view that shows its image cropped to the largest circle that fits its bounds.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()

    init {
        // The default FIT_CENTER becomes CENTER_CROP so the image fills the circle. Any other
        // scale type is kept.
        if (scaleType == ScaleType.FIT_CENTER) scaleType = ScaleType.CENTER_CROP
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clip.reset()
        // For example, a 200 × 120 view gets a circle of radius 60 centred at (100, 60).
        clip.addCircle(w / 2f, h / 2f, min(w, h) / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from affecting anything drawn after the
        // image.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
