/*
 * MaterialCalendarView asks shouldDecorate for each day of the shown month on every render, and
 * calls decorate only for the days that match.
 */
package com.welmeria.uikit.calendar

import com.welmeria.uikit.calendar.core.CalendarDay

/** Changes the look of the days of a [MaterialCalendarView] it chooses. */
interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean

    fun decorate(view: DayViewFacade)
}
