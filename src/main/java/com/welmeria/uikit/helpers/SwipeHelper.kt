/*
 * Turns left swipes on list rows into a strip of tappable buttons under the row. ItemTouchHelper
 * drives the swipe through this callback. onChildDraw shrinks the row's travel so a full swipe
 * uncovers only the buttons' width, then paints the buttons beneath it. onSwiped records the
 * swiped row as open, and a touch listener on the list sends taps on that row to the button under
 * the finger. A row's buttons are built once per position through instantiateUnderlayButton and
 * cached in buttonsByPosition until close drops them. openPosition holds the single open row or
 * NO_POSITION.
 */
package com.welmeria.uikit.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.uikit.utils.DisplayUtils

/**
 * Swiping a row of [recyclerView] to the left reveals the buttons that [instantiateUnderlayButton]
 * gives for it; tapping a button calls its action with the row's adapter position. Creating the
 * helper attaches it to the list. With [closeOnAction] the row slides back after a button's action;
 * a tap outside the open row always closes it.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val closeOnAction: Boolean
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * This is each button's fixed width in pixels. At density 2 it is 160 px, so a row with 2
     * buttons uncovers 320 px.
     */
    private val buttonWidth = DisplayUtils.dpToPx(context, BUTTON_WIDTH_DP)
    private val textSize = DisplayUtils.dpToPx(context, 14).toFloat()
    /**
     * Buttons are cached by adapter position. buttonsFor runs on every swipe frame, and the cache
     * keeps instantiateUnderlayButton from running again for the same row.
     */
    private val buttonsByPosition = mutableMapOf<Int, MutableList<UnderlayButton>>()
    private var openPosition = RecyclerView.NO_POSITION

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val position = openPosition
            // Only the open row's buttons are searched, using the bounds each one kept from its
            // last draw. A tap that misses every button returns false and does nothing.
            val button = buttonsByPosition[position]?.firstOrNull { it.bounds.contains(e.x, e.y) } ?: return false
            button.onClick(position)
            if (closeOnAction) close()
            return true
        }
    })

    init {
        // The listener always returns false, so the list keeps its own scrolling and clicks. It
        // replaces any touch listener set on the list earlier.
        recyclerView.setOnTouchListener { _, event -> onTouch(event) }
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>)

    private fun onTouch(event: MotionEvent): Boolean {
        if (openPosition == RecyclerView.NO_POSITION) return false
        val row = recyclerView.findViewHolderForAdapterPosition(openPosition)?.itemView
        // The hit test compares only the y coordinate with the row's top and bottom. A row
        // scrolled out of view has no view holder, so every touch then counts as outside it.
        val onOpenRow = row != null && event.y >= row.top && event.y <= row.bottom
        if (onOpenRow) {
            // Taps on the open row go to its buttons; the list still sees the event.
            gestureDetector.onTouchEvent(event)
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN closes the row, so an outside gesture closes it once, and that
            // touch still reaches the list.
            close()
        }
        return false
    }

    /** Slides the open row back over its buttons. */
    private fun close() {
        val position = openPosition
        openPosition = RecyclerView.NO_POSITION
        // Dropping the cached buttons means the row asks instantiateUnderlayButton again the next
        // time it is swiped. notifyItemChanged makes the list rebind the row.
        buttonsByPosition.remove(position)
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
    }

    private fun buttonsFor(viewHolder: RecyclerView.ViewHolder): MutableList<UnderlayButton> {
        // Buttons are keyed by bindingAdapterPosition. onChildDraw checks for NO_POSITION before
        // calling this; getSwipeThreshold does not.
        val position = viewHolder.bindingAdapterPosition
        return buttonsByPosition.getOrPut(position) {
            mutableListOf<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it) }
        }
    }

    /**
     * The drag directions passed to the constructor are 0, so rows are never reordered.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Swiping a different row closes the previous one first. Swiping the open row again keeps
        // its cached buttons.
        if (openPosition != position) close()
        // Building the buttons here lets a tap find them even before the next draw.
        buttonsFor(viewHolder)
        openPosition = position
    }

    // The row counts as swiped once half of its buttons are uncovered.
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // If the row has no laid-out width yet, the default of one half is used.
        val width = viewHolder.itemView.width.takeIf { it > 0 } ?: return 0.5f
        // The threshold is a fraction of the row's width. With 2 buttons of 160 px on a 1080 px
        // row it is 0.5 × 320 / 1080 ≈ 0.148, so the swipe commits after about 160 px of finger
        // travel.
        return 0.5f * buttonsFor(viewHolder).size * buttonWidth / width
    }

    /**
     * With a tenth of the default escape velocity, a much slower flick still counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        // Only left swipes of a row with an adapter position are rescaled and get buttons. Other
        // states and directions pass through unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val buttons = buttonsFor(viewHolder)
            val itemView = viewHolder.itemView
            // A full swipe (dX = -width) uncovers exactly the buttons' width.
            translationX = dX * buttons.size * buttonWidth / itemView.width.coerceAtLeast(1)
            // This draws on the list's canvas before the rows themselves are drawn. The translated
            // row therefore covers the buttons except for the uncovered strip.
            drawButtons(c, itemView, buttons, translationX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun drawButtons(c: Canvas, itemView: View, buttons: List<UnderlayButton>, translationX: Float) {
        if (buttons.isEmpty()) return
        // Each button gets an equal share of the uncovered strip, so the buttons widen together
        // during the swipe. At translationX -100 with 2 buttons, each is 50 px wide.
        val width = -translationX / buttons.size
        var right = itemView.right.toFloat()
        // The first button sits at the far right, the next ones to its left.
        for (button in buttons) {
            val left = right - width
            button.draw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), textSize)
            right = left
        }
    }

    /**
     * One button under a swiped row: its label, an optional icon drawn above the label, colours
     * and the action that gets the row's adapter position.
     */
    class UnderlayButton(
        private val text: String,
        private val icon: Drawable?,
        private val backgroundColor: Int,
        private val textColor: Int,
        private val action: (position: Int) -> Unit
    ) {
        /**
         * Bounds are set on each draw, in the list's coordinates, and read by the tap handler.
         * Before the first draw they are an empty rect, which contains no point.
         */
        internal var bounds = RectF()
            private set
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        internal fun onClick(position: Int) = action(position)

        internal fun draw(c: Canvas, rect: RectF, textSize: Float) {
            bounds = rect
            paint.color = backgroundColor
            c.drawRect(rect, paint)
            paint.color = textColor
            paint.textSize = textSize
            paint.textAlign = Paint.Align.CENTER
            // This baseline centres the text vertically. ascent is negative, so subtracting half
            // of descent plus ascent moves the baseline down by half the text's height.
            var textY = rect.centerY() - (paint.descent() + paint.ascent()) / 2
            icon?.let {
                val size = it.intrinsicHeight.coerceAtLeast(0)
                val left = (rect.centerX() - it.intrinsicWidth / 2f).toInt()
                // The icon's bottom edge sits on the button's centre line, and the text then moves
                // down by half the icon's height. For example, a 48 px icon ends at centreY and
                // the baseline drops 24 px.
                val top = (rect.centerY() - size).toInt()
                it.setBounds(left, top, left + it.intrinsicWidth, top + size)
                it.draw(c)
                textY += size / 2f
            }
            c.drawText(text, rect.centerX(), textY, paint)
        }
    }

    companion object {
        private const val BUTTON_WIDTH_DP = 80
    }
}
