/*
 * Draws one cell of the month grid. MaterialCalendarView calls bind for every cell on each render,
 * and the day kept here is what a tap reports back.
 */
package com.welmeria.uikit.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welmeria.uikit.R
import com.welmeria.uikit.calendar.core.CalendarDay

/** One day cell of a [MaterialCalendarView]. */
class DayView internal constructor(context: Context) : AppCompatTextView(context) {

    /**
     * Null for cells outside the shown month, so taps on them do nothing.
     */
    internal var day: CalendarDay? = null
        private set

    init {
        gravity = Gravity.CENTER
    }

    internal fun bind(day: CalendarDay?, label: String, selected: Boolean, decoration: Drawable?) {
        this.day = day
        text = label
        visibility = if (day == null) INVISIBLE else VISIBLE
        typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // A decorator's drawable takes priority over the selection background. The text turns
        // white only on the selection background, so a decorated selected day keeps black text and
        // shows selection by its bold face alone.
        background = decoration ?: if (selected) ContextCompat.getDrawable(context, R.drawable.selected_date_bg) else null
        setTextColor(ContextCompat.getColor(context, if (selected && decoration == null) R.color.colorWhite else R.color.colorBlack))
    }

    companion object {
        /** A light filled circle of [color] (the day's number stays readable on it). */
        fun generateCircleDrawable(color: Int): Drawable = ShapeDrawable(OvalShape()).apply {
            // Alpha 96 of 255 keeps the color's RGB at about 38% opacity.
            paint.color = Color.argb(96, Color.red(color), Color.green(color), Color.blue(color))
        }
    }
}
