/*
 * Seeds the stub server with two events in the calendar's current month, signs in and opens the
 * calendar tab. It then checks the event list, both month titles, the day shown on an event row,
 * the marked day cells, and moving to the next month and back. The server's event dates are plain
 * dates, so the month's first and last CalendarDay are turned back with reverse() into java dates
 * and then into LocalDates before formatting.
 */
package com.welmeria.sms.features.event

import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.uikit.calendar.DayView
import com.welmeria.uikit.calendar.MaterialCalendarView
import com.welmeria.uikit.calendar.core.CalendarDay
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventFragmentTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Walks the view tree depth-first and returns every DayView in child order, so the day cells
     * can be checked without knowing the calendar's layout.
     */
    private fun cells(view: View): List<DayView> = when (view) {
        is DayView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds the primary title as the screen shows it: display year, a space, then display month.
     */
    private fun title(day: CalendarDay) = day.getDisplayYear(true) + " " + day.getDisplayMonth(true, true)

    @Test
    fun theEventsTabShowsTheMonthsEventsMarksTheirDaysAndMovesByMonth() {
        // Adds a raw JSON record to the server's events list. It is called before sign-in, so the
        // first load of the tab already includes it.
        fun addEvent(id: Int, title: String, start: String, end: String) = server.state().list("events").add(JsonObject().apply {
            addProperty("event_id", id)
            addProperty("event_title", title)
            addProperty("event_description", "$title in the hall.")
            addProperty("event_start_date", start)
            addProperty("event_end_date", end)
            addProperty("is_holiday", false)
            addProperty("event_category", "Fair")
        })
        // an event over the first three days of this (BS) month, and one later in the day on its last day
        val (first, last) = CalendarDay.today().getStartEndDay(1)
        // reverse() gives a value whose time is a java.util.Date. That is turned into a LocalDate
        // in the system zone, so it prints as yyyy-MM-dd in the event string.
        val start = first.reverse().time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val lastDay = last.reverse().time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        // Runs from the first day to two days later, so the first three day cells should be
        // marked.
        addEvent(99, "Science fair", "$start 09:00:00", "${start.plusDays(2)} 16:00:00")
        addEvent(100, "Prize day", "$lastDay 10:00:00", "$lastDay 12:00:00")
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val events = Screen.tab(dashboard, R.id.navigation_calendar).requireView()
        val calendar = events.requireViewById<MaterialCalendarView>(R.id.calendarView)
        val list = events.requireViewById<RecyclerView>(R.id.eventsRecyclerView)
        fun row(details: String) = Screen.rows(list).firstOrNull { it.requireViewById<TextView>(R.id.eventDetailsTV).text.toString() == details }
        fun fair() = row("Science fair in the hall.")
        AppTestSupport.idleUntil(message = "this month's events") { fair() != null }
        assertTrue(row("Prize day in the hall.") != null)

        // BS first, AD beside it; the event's day in Nepali digits; all its days marked
        val today = LocalDate.now()
        // The primary title is today's BS month. The secondary title is today's AD year followed
        // by the full English month name.
        assertEquals(title(CalendarDay.today()), events.requireViewById<TextView>(R.id.primaryCalendarTitle).text.toString())
        assertEquals("${today.year} ${today.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)}",
            events.requireViewById<TextView>(R.id.secondaryCalendarTitle).text.toString())
        // The first matching row is the fair, and it shows its start day, the month's first.
        assertEquals("\u0967", fair()!!.requireViewById<TextView>(R.id.dayTV).text.toString())
        // A cell counts as marked when its background is a ShapeDrawable; its text is its day
        // number.
        val marked = cells(calendar).filter { it.background is ShapeDrawable }.map { it.text.toString() }
        // The list doubles as the failure message, so a mismatch shows which days were marked.
        assertTrue(marked.toString(), marked.containsAll(listOf("\u0967", "\u0968", "\u0969")))

        // the next month has other events; back again shows this month's
        events.requireViewById<View>(R.id.nextBtn).performClick()
        // The day after the month's last day falls in the next month, whose title the screen must
        // now show.
        val next = CalendarDay.from(Date(last.reverse().time.time)).apply { addDay(1) }
        assertEquals(title(next), events.requireViewById<TextView>(R.id.primaryCalendarTitle).text.toString())
        // Either outcome passes: the next month shows rows without the fair, or the list is empty
        // and the error view says so.
        AppTestSupport.idleUntil(message = "next month's events") {
            Screen.rows(list).isNotEmpty() && fair() == null ||
                "Oops! there are no events" in Screen.texts(events.requireViewById(R.id.errorView))
        }
        events.requireViewById<View>(R.id.previousBtn).performClick()
        // The title changes at once on the tap, but the events reload asynchronously, hence the
        // wait after it.
        assertEquals(title(CalendarDay.today()), events.requireViewById<TextView>(R.id.primaryCalendarTitle).text.toString())
        AppTestSupport.idleUntil(message = "this month's events again") { fair() != null }
    }
}
