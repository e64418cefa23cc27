package com.welmeria.calendar.ui.model

import com.welmeria.calendar.core.ILocalDate

/**
 * One month of the grid: [yearMonth] is its first day, [weekDays] its rows of seven days.
 */
data class CalendarMonth(val yearMonth: ILocalDate, val weekDays: List<List<CalendarDay>>)
