/*
 * Reserves space for a drawable between neighbouring list items and paints it there.
 * getItemOffsets adds the divider's size below each item (vertical) or to its right (horizontal).
 * onDraw fills that gap across the list's padded span. Both rely on hasDivider, so nothing is
 * added or drawn before setDrawable is called, after the last adapter item, or for a view without
 * an adapter position.
 */
package com.welmeria.uikit.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list, none after the last.
 * [thickness] (px) is used when the drawable has no size of its own.
 */
class DividerItemDecorator(
    context: Context,
    private val orientation: Int,
    private val thickness: Int
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun size(): Int {
        val d = divider ?: return 0
        // The size is measured along the list's direction: height for vertical, width for
        // horizontal. A drawable that reports 0 or -1 (no intrinsic size) falls back to thickness.
        val own = if (orientation == LinearLayoutManager.VERTICAL) d.intrinsicHeight else d.intrinsicWidth
        return if (own > 0) own else thickness
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // itemCount - 1 is the last index, so with 5 items only positions 0 to 3 get a divider. A
        // null adapter gives -1, and then no item qualifies.
        return divider != null && position != RecyclerView.NO_POSITION &&
            position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge gets space, so rows keep their other edges untouched.
            outRect.set(0, 0, 0, size())
        } else {
            outRect.set(0, 0, size(), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just past the child's bottom margin, spans the list's width
                // minus its left and right padding, and is size() tall.
                val top = child.bottom + params.bottomMargin
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size())
            } else {
                // For a horizontal list the same rule applies sideways: the divider starts past
                // the right margin and spans the padded height.
                val left = child.right + params.rightMargin
                drawable.setBounds(left, parent.paddingTop, left + size(), parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }
}
