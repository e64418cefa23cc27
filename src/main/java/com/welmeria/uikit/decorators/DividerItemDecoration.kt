/*
 * getItemOffsets reserves space below each row except the last, and onDraw paints the divider into
 * that space for the rows on screen. Both skip rows with no adapter position and the last adapter
 * item, so the space and the drawing always agree. Nothing is reserved or drawn until setDrawable
 * is called.
 */
package com.welmeria.uikit.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.uikit.utils.DisplayUtils

/**
 * A line under every row of a vertical list but the last, inset by [setMarginHorizontal] on the
 * left and right. A drawable without its own height (e.g. a ColorDrawable) is drawn 1dp high.
 */
class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    private var marginHorizontal = 0
    /**
     * 1dp in pixels, or 1 pixel when no context was given.
     */
    private val defaultHeight = context?.let { DisplayUtils.dpToPx(it, 1) } ?: 1

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setMarginHorizontal(margin: Int) {
        marginHorizontal = margin
    }

    private fun dividerHeight(): Int =
        divider?.intrinsicHeight?.takeIf { it > 0 } ?: defaultHeight

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // position >= last also covers an empty or missing adapter, where last is -1.
        if (divider == null || position == RecyclerView.NO_POSITION || position >= last) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, dividerHeight())
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft + marginHorizontal
        val right = parent.width - parent.paddingRight - marginHorizontal
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Placed just below the child's bottom margin and shifted by translationY, so it
            // follows rows during item animations.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + dividerHeight())
            drawable.draw(c)
        }
    }
}
