/*
 * Gives each calendar day that appears in the events list a circular background in one colour:
 * shouldDecorate picks the days and decorate styles them.
 */
package com.welmeria.uikit.calendar.decorator

import android.util.Log
import com.welmeria.uikit.calendar.DayView
import com.welmeria.uikit.calendar.DayViewDecorator
import com.welmeria.uikit.calendar.DayViewFacade
import com.welmeria.uikit.calendar.core.CalendarDay

class EventDecorator(private val color: Int, private val events: List<CalendarDay>) : DayViewDecorator {

    init {
        Log.d("EventDecorator", "decorators: ${events.size}")
    }
    override fun shouldDecorate(day: CalendarDay): Boolean =
        events.any {
            // Days match on equal adCalendar values, and each check scans the whole list.
            it.adCalendar == day.adCalendar
        }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(
            DayView.generateCircleDrawable(
                color
            ))
    }
}
