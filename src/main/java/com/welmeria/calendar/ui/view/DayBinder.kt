/*
 * Fills day cells: create() runs once per cell view, bind() on every redraw.
 */
package com.welmeria.calendar.ui.view

import android.view.View
import com.welmeria.calendar.ui.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
