/*
 * Drives the teacher's attendance screen against a stubbed server. The list part shows the stored
 * attendance for a chosen class, section and date. The create button opens a form where each
 * student's row is marked; submitting it shows a confirmation dialog and saves the attendance on
 * the server. shownAttendance and recordedToday reduce the screen and the server's record to the
 * same "status (remarks)" strings, keyed by name and by student id. Every change of class,
 * section, date or screen starts a load, so each read waits with idleUntil until the expected rows
 * appear.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.sms.features.menus.screens.attendance.AttendanceActivity
import com.welmeria.uikit.views.ErrorView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen lets all three form rows lay out; the small-screen test overrides it to show
 * that students whose rows are never laid out are still sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AttendanceFragmentTest {

    /**
     * The tests read the server's state after submitting to see exactly what the form sent.
     */
    @get:Rule
    val server = StubServerRule()

    /**
     * Returning only after the default empty list shows keeps later waits from matching something
     * the first load had not yet replaced.
     */
    private fun openAttendance(): AttendanceActivity {
        val activity = UserActions.open("teacher", "teacher123", "Attendance") as AttendanceActivity
        // class 9, section A and today are chosen at first; today has no attendance yet
        waitForEmptyList(activity)
        return activity
    }

    /**
     * Done when the error view is visible and holds the empty message among its texts.
     */
    private fun waitForEmptyList(activity: AttendanceActivity) {
        val errorView = activity.findViewById<ErrorView>(R.id.errorView)!!
        AppTestSupport.idleUntil(message = "no attendance") {
            errorView.visibility == View.VISIBLE && "No attendance available" in Screen.texts(errorView)
        }
    }

    /** Student name to the status and remarks the list shows. */
    private fun shownAttendance(activity: AttendanceActivity): Map<String, String> =
        activity.findViewById<RecyclerView?>(R.id.recyclerView)?.takeIf { it.visibility == View.VISIBLE }
            ?.let { ScreenSteps.rows(it) }.orEmpty().associate { row ->
            val remarks = row.findViewById<TextView>(R.id.remarksTV)!!
            // A missing or hidden list yields an empty map, so waits on size 3 keep polling while
            // it loads. Remarks are appended only when their view is visible, so a row without
            // remarks gives just the status, e.g. "Present".
            row.findViewById<TextView>(R.id.studentName)!!.text.toString() to
                row.findViewById<TextView>(R.id.attendanceStatusChip)!!.text.toString() +
                (if (remarks.visibility == View.VISIBLE) " (${remarks.text})" else "")
        }

    /** The rows of the attendance form, by student name. */
    private fun formRows(activity: AttendanceActivity): Map<String, View> {
        val list = activity.findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView)!!
        // The form list starts hidden or empty while students load; waiting for three rows makes
        // sure every row exists before it is marked.
        AppTestSupport.idleUntil(message = "the students of the class") {
            list.visibility == View.VISIBLE && ScreenSteps.rows(list).size == 3
        }
        // Rows are keyed by the displayed student name, so a duplicate name would keep only the
        // last row.
        return ScreenSteps.rows(list).associateBy { it.findViewById<TextView>(R.id.studentName)!!.text.toString() }
    }

    /**
     * status is the id of the status button inside the row; with null remarks the remarks field is
     * left as it is.
     */
    private fun mark(row: View, status: Int, remarks: String?) {
        row.findViewById<View>(status)!!.performClick()
        remarks?.let { row.findViewById<EditText>(R.id.edtRemarks)!!.setText(it) }
    }

    /** Student id to "status (remarks)" of the server's attendance of class 9 A today. */
    private fun recordedToday(): Map<Long, String> {
        // Filters by today's ISO date, which is the same format as attendance_date, and by class
        // and section ids. single fails when no record or more than one record matches, so a
        // second submission for the day must replace the first.
        val record = server.state().list("attendances").single {
            it["attendance_date"].asString == LocalDate.now().toString() && it["class_id"].asLong == 1L && it["section_id"].asLong == 11L
        }
        // A remarks field that is absent or JSON null gives the status alone; for example status
        // "Late" with null remarks becomes "Late".
        return record.getAsJsonArray("attendance_details").map { it as JsonObject }.associate {
            it["studentid"].asLong to it["status"].asString + (it["remarks"]?.takeIf { r -> !r.isJsonNull }?.let { r -> " (${r.asString})" } ?: "")
        }
    }

    @Test
    fun teacherChoosesClassSectionAndDateTakesAttendanceAndTheListShowsIt() {
        // Starts on the default class 9, section A and today, which has no attendance.
        val activity = openAttendance()

        // Yesterday already has all three students marked Present on the stub server.
        ScreenSteps.pickDate(activity.findViewById(R.id.edtDate)!!, LocalDate.now().minusDays(1))
        AppTestSupport.idleUntil(message = "yesterday's attendance") { shownAttendance(activity).size == 3 }
        assertEquals(
            mapOf("Aarav Kumar Shrestha" to "Present", "Sita Gurung" to "Present", "Hari Bahadur Thapa" to "Present"),
            shownAttendance(activity)
        )
        // class 10 and section B of class 9 have no attendance that day
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.classAutoComplete)!!, "Class 10")
        // Class 10 has nothing for yesterday, so the list empties and the error view shows.
        waitForEmptyList(activity)
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.classAutoComplete)!!, "Class 9")
        // Picking class 9 again brings back the three Present rows for the same date.
        AppTestSupport.idleUntil(message = "the sections of class 9") { shownAttendance(activity).size == 3 }
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!, "B")
        // Section B of class 9 also has no attendance for that date.
        waitForEmptyList(activity)
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!, "A")
        AppTestSupport.idleUntil(message = "yesterday's attendance again") { shownAttendance(activity).size == 3 }

        // The create button switches to the form, which lists the students of the chosen class and
        // section.
        activity.findViewById<View>(R.id.createAttendanceBtn)!!.performClick()
        ScreenSteps.idle()
        val rows = formRows(activity)
        // Each student gets a different status and remark, so a mix-up between rows would show in
        // the stored record.
        mark(rows.getValue("Aarav Kumar Shrestha"), R.id.absent, "Sick")
        mark(rows.getValue("Sita Gurung"), R.id.late, "Bus was late")
        mark(rows.getValue("Hari Bahadur Thapa"), R.id.informed, "Wedding")
        activity.findViewById<View>(R.id.submitAttendanceButton)!!.performClick()
        // The confirmation dialog needs the expected title and success message; its confirm click
        // sends or completes the submission.
        ScreenSteps.confirmDialog("Create Attendance", "Attendance saved successfully")

        // Student ids 101 to 103 belong to the three rows marked above, in the same order.
        assertEquals(mapOf(101L to "Absent (Sick)", 102L to "Late (Bus was late)", 103L to "Informed (Wedding)"), recordedToday())
        // back on the list (which keeps the date it had), today's attendance shows
        ScreenSteps.pickDate(activity.findViewById(R.id.edtDate)!!, LocalDate.now())
        val expected = mapOf(
            "Aarav Kumar Shrestha" to "Absent (Sick)", "Sita Gurung" to "Late (Bus was late)", "Hari Bahadur Thapa" to "Informed (Wedding)"
        )
        // The list keeps its earlier date, yesterday, so today's date is picked again before the
        // new record can show.
        AppTestSupport.idleUntil(message = "today's attendance in the list") { shownAttendance(activity) == expected }
    }

    /**
     * On this short screen the form lays out fewer than three rows, yet all three students must
     * reach the server as Present.
     */
    @Test
    @Config(qualifiers = "w400dp-h400dp")
    fun studentsWhoseRowsAreNeverShownOnASmallScreenAreSentAsPresent() {
        val activity = openAttendance()
        activity.findViewById<View>(R.id.createAttendanceBtn)!!.performClick()
        ScreenSteps.idle()
        val list = activity.findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView)!!
        // The wait needs at least one laid-out row, so the size check below is made on a loaded
        // list.
        AppTestSupport.idleUntil(message = "the first students of the class") { list.visibility == View.VISIBLE && list.childCount > 0 }
        // Fewer than three children proves that some student's row was never bound.
        assertTrue(list.childCount < 3)
        activity.findViewById<View>(R.id.submitAttendanceButton)!!.performClick()
        // Only the dialog's title is checked here; the success message is not.
        ScreenSteps.confirmDialog("Create Attendance")
        // The students whose rows were never shown are still sent, with the default status
        // Present.
        assertEquals(mapOf(101L to "Present", 102L to "Present", 103L to "Present"), recordedToday())
    }

    @Test
    fun studentsLeftUnmarkedAreTakenAsPresentAndTakingTheDayAgainReplacesIt() {
        val activity = openAttendance()
        activity.findViewById<View>(R.id.createAttendanceBtn)!!.performClick()
        ScreenSteps.idle()
        // class 10's student, shown on the way back to class 9 A, is not sent with it
        formRows(activity)
        // The form follows the class picker, so class 10's single student replaces the three rows.
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.classAutoComplete)!!, "Class 10")
        AppTestSupport.idleUntil(message = "the student of class 10") {
            ScreenSteps.rows(activity.findViewById(R.id.studentAttendanceRecyclerView)!!).size == 1
        }
        // formRows, called below, waits again for class 9's three rows before one of them is
        // marked.
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.classAutoComplete)!!, "Class 9")
        // Only one student is marked; no remarks are entered.
        mark(formRows(activity).getValue("Sita Gurung"), R.id.absent, null)
        activity.findViewById<View>(R.id.submitAttendanceButton)!!.performClick()
        ScreenSteps.confirmDialog("Create Attendance")
        // The two unmarked students are stored as Present, and the class 10 student does not
        // appear.
        assertEquals(mapOf(101L to "Present", 102L to "Absent", 103L to "Present"), recordedToday())

        // Opening the form again for the same class, section and day edits a new set of marks.
        activity.findViewById<View>(R.id.createAttendanceBtn)!!.performClick()
        ScreenSteps.idle()
        val rows = formRows(activity)
        // A student who was Absent before is now Present with a remark.
        mark(rows.getValue("Sita Gurung"), R.id.present, "Came after the break")
        mark(rows.getValue("Hari Bahadur Thapa"), R.id.late, null)
        activity.findViewById<View>(R.id.submitAttendanceButton)!!.performClick()
        ScreenSteps.confirmDialog("Create Attendance")
        // The old marks are replaced, and the student left unmarked again stays Present; single in
        // recordedToday confirms only one record exists for the day.
        assertEquals(mapOf(101L to "Present", 102L to "Present (Came after the break)", 103L to "Late"), recordedToday())
    }
}
