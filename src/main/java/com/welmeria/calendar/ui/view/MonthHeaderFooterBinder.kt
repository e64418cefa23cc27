/*
 * Fills month headers: create() runs once per header view, bind() each time a month shows.
 */
package com.welmeria.calendar.ui.view

import android.view.View
import com.welmeria.calendar.ui.model.CalendarMonth

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
