/*
 * Drives the student's attendance screen, which loads from a stubbed server, in Robolectric. Each
 * test first replaces the server's attendance list with records built by record. It then logs in,
 * opens the screen and waits for the load that runs in the background. Finally it reads the views
 * to check the month's status counts, the coloured day circles and the selected day's card. The
 * helpers turn views into plain values, so assertions compare strings, colours and maps instead of
 * widgets. Moving to another month starts a new load, so every read after a click first waits with
 * idleUntil or ScreenSteps.idle.
 */
package com.welmeria.sms.features.menus.screens.attendance.student

import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.sms.features.menus.screens.attendance.AttendanceActivity
import com.welmeria.sms.features.menus.screens.attendance.teacher.attendanceStatusToColor
import com.welmeria.uikit.calendar.DayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets the counts list and calendar lay out all their rows, so the helpers that
 * walk laid-out rows and cells see every one of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class StudentAttendanceFragmentTest {

    /**
     * Tests change this rule's state before opening the screen, so the screen's very first request
     * already sees the replaced records.
     */
    @get:Rule
    val server = StubServerRule()

    /** The student's attendance on [day] (a BS day) as the server keeps it. */
    private fun record(day: ILocalDate, status: String, remarks: String?): JsonObject {
        // The day is given in BS, but attendance_date is an AD date, so it is converted first and
        // both dates are written zero-padded as year-month-day.
        val ad = ILocalDate.convert(day, ILocalDate.Type.AD)
        val date = "%04d-%02d-%02d".format(ad.year, ad.monthValue, ad.dayOfMonth)
        val bs = "%04d-%02d-%02d".format(day.year, day.monthValue, day.dayOfMonth)
        // The id is 1000 × AD year + day of year, which is distinct for every AD day because a day
        // of year stays below 1000. A null remarks makes the let yield null, which interpolates as
        // the JSON literal null. Any other remarks string is written quoted. Each record holds one
        // detail, for student 101 only.
        return JsonParser().parse(
            """{"student_attendance_id": ${ad.dayOfYear + 1000 * ad.year}, "attendance_date": "$date", "date_nepali": "$bs",
               "class_id": 1, "section_id": 11, "teacher_id": 201,
               "attendance_details": [{"studentid": 101, "status": "$status", "remarks": ${remarks?.let { "\"$it\"" }}}]}"""
        ).asJsonObject
    }

    /**
     * Maps each counts row's status label to its day-count text; because associate is used, two
     * rows with the same label would keep only the last.
     */
    private fun statusRows(activity: AttendanceActivity): Map<String, String> =
        ScreenSteps.rows(activity.findViewById(R.id.statusRecyclerView)!!).associate {
            it.findViewById<TextView>(R.id.statusLbl)!!.text.toString() to
                it.findViewById<TextView>(R.id.totalAttendanceStatusDaysTV)!!.text.toString()
        }

    /**
     * Runs of whitespace, including line breaks, collapse to single spaces and the ends are
     * trimmed, so layout spacing in the card text does not affect comparisons.
     */
    private fun remarks(activity: AttendanceActivity) =
        activity.findViewById<TextView>(R.id.dayAttendanceRemarks)!!.text.toString().replace(Regex("\\s+"), " ").trim()

    /**
     * Hidden cells are dropped, which, as the first test asserts, leaves exactly the month's days
     * in order, so index 0 is the first day.
     */
    private fun dayCells(activity: AttendanceActivity) =
        ScreenSteps.find<DayView>(activity.findViewById(R.id.calendarView)!!).filter { it.visibility == View.VISIBLE }

    /**
     * Returns null when the cell has no ShapeDrawable background, which is how a day without a
     * status circle shows.
     */
    private fun circleColor(cell: DayView): Int? = (cell.background as? ShapeDrawable)?.paint?.color

    /**
     * The expected colour comes from the same circle generator and status-to-colour mapping the
     * calendar uses, so no colour values are written into the tests.
     */
    private fun circleOf(status: String, activity: AttendanceActivity) =
        (DayView.generateCircleDrawable(attendanceStatusToColor(activity, status)) as ShapeDrawable).paint.color

    @Test
    fun studentSeesTheMonthColouredByStatusCountsADaysRemarksAndMovesBetweenMonths() {
        // The first day of the current BS month, so the records land in the month the screen opens
        // on whatever day the test runs.
        val month = ILocalDate.now(ILocalDate.Type.BS).let { ILocalDate.of(it.year, it.monthValue, 1, ILocalDate.Type.BS) }
        val previous = month.plusMonths(-1)
        // Clearing first keeps any seeded attendance out of the counts, so only the four records
        // below exist.
        server.state().list("attendances").run {
            clear()
            add(record(month, "Present", null))
            add(record(month.plusDays(1), "Late", "Bus was late"))
            add(record(month.plusDays(2), "Present", null))
            // plusDays(4) is the fifth day of the previous month; it must not count toward the
            // opened month.
            add(record(previous.plusDays(4), "Absent", "Sick"))
        }

        val activity = UserActions.open("student", "student123", "Attendance") as AttendanceActivity
        // Two rows, Present 2 and Late 1, are expected: the previous month's Absent gets no row,
        // so statuses with zero days are not listed.
        AppTestSupport.idleUntil(message = "the month's counts") { statusRows(activity).size == 2 }
        assertEquals(mapOf("Present" to "2 Days", "Late" to "1 Days"), statusRows(activity))
        val title = activity.findViewById<TextView>(R.id.primaryCalendarTitle)!!.text.toString()
        // The title carries the BS month name at its end, which ties the counts to the opened
        // month.
        assertTrue(title, title.endsWith(Formatter.monthName(month.month, ILocalDate.Type.BS)))

        // days 1 to 3 of the month are circled in their status' colour, the 4th is not
        val cells = dayCells(activity)
        // The cell count equals the month's length, which proves index n is day n+1 for the circle
        // checks below.
        assertEquals(month.lengthOfMonth, cells.size)
        assertEquals(circleOf("Present", activity), circleColor(cells[0]))
        assertEquals(circleOf("Late", activity), circleColor(cells[1]))
        assertEquals(circleOf("Present", activity), circleColor(cells[2]))
        // The fourth day has no record, so its cell has no circle at all.
        assertNull(circleColor(cells[3]))

        // Tapping the second day, which is Late, opens the day card with its status and remarks
        // prefixed by "Remarks:".
        cells[1].performClick()
        ScreenSteps.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selectedDayAttendanceSummaryContainer)!!.visibility)
        assertEquals("Late", activity.findViewById<TextView>(R.id.dayAttendanceStatus)!!.text.toString())
        assertEquals("Remarks: Bus was late", remarks(activity))

        activity.findViewById<View>(R.id.previousBtn)!!.performClick()
        // Going back a month starts a new load; the wait ends only when that month's counts, a
        // single Absent day, replace the old ones.
        AppTestSupport.idleUntil(message = "the previous month's counts") { statusRows(activity) == mapOf("Absent" to "1 Days") }
        val previousTitle = activity.findViewById<TextView>(R.id.primaryCalendarTitle)!!.text.toString()
        assertTrue(previousTitle, previousTitle.endsWith(Formatter.monthName(previous.month, ILocalDate.Type.BS)))
        // Changing month hides any day card that was open.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.selectedDayAttendanceSummaryContainer)!!.visibility)
        val previousCells = dayCells(activity)
        // Index 4 is the fifth day, the one record(previous.plusDays(4)) created.
        assertEquals(circleOf("Absent", activity), circleColor(previousCells[4]))
        previousCells[4].performClick()
        ScreenSteps.idle()
        assertEquals("Absent", activity.findViewById<TextView>(R.id.dayAttendanceStatus)!!.text.toString())
        assertEquals("Remarks: Sick", remarks(activity))
    }

    @Test
    fun aMonthWithoutAttendanceHidesTheSummaryAndADayWithoutARecordShowsNoCard() {
        // The test stores attendance only for the month before this one, so the opened month is
        // empty.
        val month = ILocalDate.now(ILocalDate.Type.BS).let { ILocalDate.of(it.year, it.monthValue, 1, ILocalDate.Type.BS) }
        server.state().list("attendances").run {
            clear()
            add(record(month.plusMonths(-1), "Present", null))
        }

        val activity = UserActions.open("student", "student123", "Attendance") as AttendanceActivity
        // An empty month is signalled by a toast, so the test waits for that toast's text rather
        // than for a view.
        AppTestSupport.idleUntil(message = "the empty month") { ShadowToast.getTextOfLatestToast() == "No attendance available" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.selectedMonthAttendanceSummaryContainer)!!.visibility)
        // No cell has any background, so no day is circled.
        assertTrue(dayCells(activity).none { it.background != null })

        // a day with no record shows no day card
        dayCells(activity)[0].performClick()
        ScreenSteps.idle()
        // With no record for that day, the card stays hidden after the tap.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.selectedDayAttendanceSummaryContainer)!!.visibility)

        activity.findViewById<View>(R.id.previousBtn)!!.performClick()
        // The previous month holds one Present record, so after navigation the counts show again
        // and the month summary becomes visible.
        AppTestSupport.idleUntil(message = "the previous month's counts") { statusRows(activity) == mapOf("Present" to "1 Days") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selectedMonthAttendanceSummaryContainer)!!.visibility)
    }
}
