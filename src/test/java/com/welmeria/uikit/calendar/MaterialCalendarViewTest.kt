/*
 * Checks that MaterialCalendarView shows the BS month that contains an AD date, laid out in a week
 * grid with Devanagari numerals and BS and AD labels, and that goToNext moves by one whole BS
 * month and reports the new month's first day.
 */
package com.welmeria.uikit.calendar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.welmeria.uikit.calendar.core.ADCalendar
import com.welmeria.uikit.calendar.core.CalendarDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialCalendarViewTest {

    /**
     * Collects every DayView depth-first, in grid order, including hidden ones.
     */
    private fun cells(view: View): List<DayView> = when (view) {
        is DayView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheBsMonthOfADayAndMovesByBsMonths() {
        val calendar = MaterialCalendarView(RuntimeEnvironment.getApplication())
        // AD 2024-05-01 is BS 2081-01-19: Baisakh 2081 ran from AD 2024-04-13 (a Saturday) to 2024-05-13.
        calendar.currentDate = CalendarDay.from(ADCalendar(2024, 5, 1).time)

        val days = cells(calendar)
        // Seven hidden cells would be 0 through 6; index 6 is the seventh column, so the grid
        // starts its week on Sunday and Baisakh begins on a Saturday.
        assertEquals(6, days.indexOfFirst { it.visibility == View.VISIBLE })
        // AD 13 April to 13 May 2024 is 18 + 13 = 31 days, so Baisakh 2081 shows 31 visible cells.
        assertEquals((1..31).map { CalendarDayTexts.nepali(it) }, days.filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        assertEquals("बैशाख", calendar.currentDate.getDisplayMonth(true, true))
        assertEquals("२०८१", calendar.currentDate.getDisplayYear(true))
        assertEquals("2024", calendar.currentDate.getDisplayYear(false))
        val (first, last) = calendar.currentDate.getStartEndDay(1)
        assertEquals(ADCalendar(2024, 4, 13), first.reverse())
        assertEquals(ADCalendar(2024, 5, 13), last.reverse())

        var changedTo: CalendarDay? = null
        calendar.setOnMonthChangedListener { _, date -> changedTo = date }
        // The next month starts the day after 13 May, which is 14 May, and that is the date the
        // listener receives.
        calendar.goToNext()
        assertEquals(CalendarDay.from(ADCalendar(2024, 5, 14).time), changedTo)
        assertEquals("जेठ", calendar.currentDate.getDisplayMonth(true, true))
    }

    private object CalendarDayTexts {
        /**
         * Each ASCII digit is offset from U+0966, Devanagari zero, so 19 becomes "१९".
         */
        fun nepali(n: Int) = n.toString().map { '\u0966' + (it - '0') }.joinToString("")
    }
}
