/*
 * Shows an image through a matrix made of two parts. baseMatrix fits the drawable inside the view,
 * centred. zoomMatrix holds the user's zoom and pan in view coordinates and is applied after
 * baseMatrix. Pinch and double tap change zoom and zoomMatrix, a drag moves zoomMatrix while
 * zoomed, and apply combines both into the image matrix. A new size recomputes the fit; a new
 * drawable also resets the zoom.
 */
package com.welmeria.uikit.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fits its image to the view, zooms it with a pinch (1x to 4x) or a double tap,
 * and pans it with a drag while zoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val shown = Matrix()
    /**
     * This is the total zoom over the fitted size, kept within MIN_ZOOM to MAX_ZOOM. It must stay
     * in step with the scale held in zoomMatrix.
     */
    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The gesture's factor is clamped before it reaches the matrix. At 3.5x, a factor of
            // 1.5 gives 4x, so only 4 / 3.5 ≈ 1.14 is applied.
            val target = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
            val factor = target / zoom
            zoom = target
            // Back at 1x the pan is dropped as well, so the fitted image returns to its centred
            // place.
            if (zoom <= MIN_ZOOM) zoomMatrix.reset()
            else zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (zoom <= MIN_ZOOM) return false
            // distance is the previous position minus the current one, so negating it moves the
            // image with the finger.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (zoom > MIN_ZOOM) {
                zoom = MIN_ZOOM
                zoomMatrix.reset()
            } else {
                zoom = DOUBLE_TAP_ZOOM
                // setScale replaces any earlier pan and zooms about the tapped point.
                zoomMatrix.setScale(zoom, zoom, e.x, e.y)
            }
            apply()
            return true
        }
    })

    // false while the ImageView constructor runs (it may set a drawable before these fields exist)
    private var ready = false

    init {
        // With MATRIX the image matrix alone decides where the image is placed.
        scaleType = ScaleType.MATRIX
        // ready is set last, after the detectors and matrices exist, so setImageDrawable only
        // resets and fits once construction is done.
        ready = true
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        if (!ready) return
        // A new image always starts unzoomed and fitted.
        zoom = MIN_ZOOM
        zoomMatrix.reset()
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the view keeps the gesture, so a pager around it does not turn the page.
        parent?.requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM)
        // Always returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private fun fit() {
        val d = drawable ?: return
        // This waits for layout and skips drawables without an intrinsic size. In those cases the
        // previous matrix stays in place.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // CENTER scales the image uniformly to fit and centres it. For example, a 2000 × 1000
        // image in a 1000 × 1000 view is scaled by 0.5 and placed 250 px down.
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        apply()
    }

    private fun apply() {
        // Zoom is applied after the fit, so focus points and pan distances stay in view pixels.
        shown.set(baseMatrix)
        shown.postConcat(zoomMatrix)
        imageMatrix = shown
    }

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
        private const val DOUBLE_TAP_ZOOM = 2.5f
    }
}
