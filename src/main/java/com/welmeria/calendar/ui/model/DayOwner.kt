/*
 * The constants follow the grid's order: days before the month's own, then its own, then those
 * after.
 */
package com.welmeria.calendar.ui.model

/**
 * Which part of the grid a day belongs to: THIS_MONTH for the month's own days inside the range the
 * CalendarView was set up with; the days shown before them (the previous month's, or this month's before the
 * range starts) are PREVIOUS_MONTH, those after them NEXT_MONTH.
 */
enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH,
}
