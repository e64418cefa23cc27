package com.welmeria.uikit.activities.selector

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.welmeria.calendar.core.DayOfWeek

internal fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    // The week always starts on day seven regardless of the name, as the locale is not read.
    val firstDayOfWeek = DayOfWeek.of(7)
    return DayOfWeek.weekDays(firstDayOfWeek)
}

internal fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

internal fun View.makeVisible() {
    visibility = View.VISIBLE
}

internal fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

internal fun View.makeGone() {
    visibility = View.GONE
}
