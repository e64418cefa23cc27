/*
 * Covers leave applications end to end: a student applying, a teacher changing a status, and the
 * form's validation. Each step is checked both on screen and in the stub server's stored
 * leave_requests. fillForm types the subject and message, then picks both dates through the date
 * picker; list waits via ScreenSupport.awaitRows for the given row count and returns the list.
 * Screens are reached either through a signed-in dashboard's menu or through UserActions.open, and
 * switching users needs ScreenSupport.signOut first. The store starts with three applications, two
 * of them the student's, which is why the expected row counts differ by role.
 */
package com.welmeria.sms.features.menus.screens.leave

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.ScreenSupport
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeaveRequestTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Waits until the leave list shows rows items, then hands the list back for row lookups.
     */
    private fun list(screen: LeaveRequestActivity, rows: Int) = ScreenSupport.awaitRows(screen, rows, "leave applications", R.id.leaveRequestsRecyclerView)

    private fun fillForm(screen: LeaveRequestActivity, subject: String, from: LocalDate, to: LocalDate) {
        screen.findViewById<EditText>(R.id.edtSubject)!!.setText(subject)
        screen.findViewById<EditText>(R.id.edtMessage)!!.setText("Tooth extraction at the clinic.")
        // A date field opens a picker on click rather than taking typed text, so each date is set
        // through that picker.
        screen.findViewById<View>(R.id.edtFromDate)!!.performClick()
        ScreenSupport.pickDate(from)
        screen.findViewById<View>(R.id.edtToDate)!!.performClick()
        ScreenSupport.pickDate(to)
    }

    @Test
    fun studentAppliesAndTheListAndDetailsShowTheBsDates() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        var screen = ScreenSupport.openFromMenu(dashboard, "Leave Application") as LeaveRequestActivity
        list(screen, 2)

        // The form opens inside the same activity. The wait is therefore for its subject field to
        // appear, not for a new activity.
        screen.findViewById<View>(R.id.createLeaveRequesrBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the leave form") { screen.findViewById<View>(R.id.edtSubject) != null }
        fillForm(screen, "Dentist", LocalDate.of(2025, 3, 10), LocalDate.of(2025, 3, 12))
        // The picked English date is written into the field as year-month-day.
        assertEquals("2025-03-10", screen.findViewById<EditText>(R.id.edtFromDate)!!.text.toString())
        screen.findViewById<View>(R.id.createLeaveApplicationBtn)!!.performClick()

        val dialog = ScreenSupport.dialogTitled("Leave Application")
        assertEquals("Leave application sent successfully", ScreenSupport.message(dialog))
        val sent = server.state().list("leave_requests").last()
        assertEquals("Dentist", sent.get("subject").asString)
        assertEquals("Tooth extraction at the clinic.", sent.get("message").asString)
        // Each date is sent twice: the English date as picked, and its BS counterpart. For
        // example, 2025-03-10 goes out as 2081-11-26 and 2025-03-12 as 2081-11-28, keeping the
        // same two-day span.
        assertEquals("2025-03-10", sent.get("from_english_date").asString)
        assertEquals("2081-11-26", sent.get("from_nepali_date").asString)
        assertEquals("2025-03-12", sent.get("to_english_date").asString)
        assertEquals("2081-11-28", sent.get("to_nepali_date").asString)
        // Dismisses the success dialog before the screen is finished.
        ScreenSupport.confirm(dialog)

        // Opened again, the list leads with the new application and its BS dates.
        screen.finish()
        // A fresh activity from the menu loads the list again from the server, now with three rows
        // for the student.
        screen = ScreenSupport.openFromMenu(dashboard, "Leave Application") as LeaveRequestActivity
        val row = ScreenSupport.row(list(screen, 3), "Dentist")
        assertEquals("Pending", row.findViewById<Chip>(R.id.leaveRequestStatus)!!.text.toString())
        assertEquals("From: 2025-03-10", row.findViewById<TextView>(R.id.leaveRequestStartDate)!!.text.toString())
        // The BS dates are not printed on the row; they sit in the tooltips of the start and end
        // date views.
        assertEquals("2081-11-26", row.findViewById<TextView>(R.id.leaveRequestStartDate)!!.tooltipText.toString())
        assertEquals("2081-11-28", row.findViewById<TextView>(R.id.leaveRequestEndDate)!!.tooltipText.toString())

        row.performClick()
        // Tapping the row shows the details in the same activity, so the wait is for a details
        // view to appear.
        AppTestSupport.idleUntil(message = "the details") { screen.findViewById<TextView>(R.id.leaveDatesBS) != null }
        assertEquals("From 2081-11-26 To 2081-11-28 BS", screen.findViewById<TextView>(R.id.leaveDatesBS)!!.text.toString())
        assertEquals("Reason: Dentist", screen.findViewById<TextView>(R.id.title)!!.text.toString())
        // A student sees the status but can't change it.
        AppTestSupport.idleUntil(message = "the status") { screen.findViewById<View>(R.id.autoCompleteLeaveApplicationStatus) != null }
        // The status menu shows the uppercase form of the status, while the stored value and the
        // row's chip use Pending or Approved.
        assertEquals("PENDING", screen.findViewById<TextView>(R.id.autoCompleteLeaveApplicationStatus)!!.text.toString())
        assertFalse(screen.findViewById<View>(R.id.autoCompleteLeaveApplicationStatus)!!.isEnabled)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.submitBtn)!!.visibility)
    }

    @Test
    fun teacherChangesTheStatusAndTheStudentSeesIt() {
        val teacher = AppTestSupport.signIn("teacher", "teacher123") as DashboardActivity
        val screen = ScreenSupport.openFromMenu(teacher, "Leave Application") as LeaveRequestActivity
        // A teacher sees all three applications. Family function is the one stored under id 2,
        // which is checked below.
        ScreenSupport.row(list(screen, 3), "Family function").performClick()
        AppTestSupport.idleUntil(message = "the status") { screen.findViewById<View>(R.id.autoCompleteLeaveApplicationStatus) != null }
        val status = screen.findViewById<AutoCompleteTextView>(R.id.autoCompleteLeaveApplicationStatus)!!
        assertEquals("PENDING", status.text.toString())
        // The choice is sent by the button press that follows; the toast is the sign that the
        // server has answered.
        ScreenSupport.choose(status, "APPROVED")
        screen.findViewById<View>(R.id.submitBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the status change") {
            ShadowToast.getTextOfLatestToast() == "Leave application approved"
        }
        val stored = server.state().find("leave_requests", "leave_application_id", 2)
        // The server stores the status in title case and records the signed-in teacher's full name
        // as the approver.
        assertEquals("Approved", stored.get("status").asString)
        assertEquals("Sunita Devi Karki", stored.get("approved_by").asString)
        ScreenSupport.signOut(teacher)

        // A new student session opens its own screen. That screen loads the list afresh and shows
        // the teacher's change in the row's chip.
        val student = UserActions.open("student", "student123", "Leave Application") as LeaveRequestActivity
        val row = ScreenSupport.row(list(student, 2), "Family function")
        assertEquals("Approved", row.findViewById<Chip>(R.id.leaveRequestStatus)!!.text.toString())
    }

    @Test
    fun onlyStudentsApplyAndTheFormReportsMissingAndWrongDates() {
        val teacher = AppTestSupport.signIn("teacher", "teacher123") as DashboardActivity
        val teacherScreen = ScreenSupport.openFromMenu(teacher, "Leave Application") as LeaveRequestActivity
        list(teacherScreen, 3)
        // Only students get the create button; for a teacher it is GONE.
        assertEquals(View.GONE, teacherScreen.findViewById<View>(R.id.createLeaveRequesrBtn)!!.visibility)
        ScreenSupport.signOut(teacher)

        val screen = UserActions.open("student", "student123", "Leave Application") as LeaveRequestActivity
        list(screen, 2)
        screen.findViewById<View>(R.id.createLeaveRequesrBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the leave form") { screen.findViewById<View>(R.id.edtSubject) != null }

        // Empty form: every field says what it misses and nothing is sent.
        screen.findViewById<View>(R.id.createLeaveApplicationBtn)!!.performClick()
        // Each empty field sets its own error on its TextInputLayout. These are asserted straight
        // after the click, with no wait, because the check happens on the click itself.
        assertEquals("Subject is required", screen.findViewById<TextInputLayout>(R.id.subjectTIL)!!.error)
        assertEquals("Message is required", screen.findViewById<TextInputLayout>(R.id.messageTIL)!!.error)
        assertEquals("From Date is required", screen.findViewById<TextInputLayout>(R.id.fromDateTIL)!!.error)
        assertEquals("To date is required", screen.findViewById<TextInputLayout>(R.id.toDateTIL)!!.error)
        // Still three stored applications, so the empty form never reached the server.
        assertEquals(3, server.state().list("leave_requests").size)

        // A To date before the From date passes the form; the server refuses it and its message shows.
        fillForm(screen, "Dentist", LocalDate.of(2025, 3, 12), LocalDate.of(2025, 3, 10))
        screen.findViewById<View>(R.id.createLeaveApplicationBtn)!!.performClick()
        // The dialog's title comes from the app's error_dialog_title string, and its message is
        // the server's validation text.
        val dialog = ScreenSupport.dialogTitled(screen.getString(R.string.error_dialog_title))
        assertEquals("The given data was invalid.", ScreenSupport.message(dialog))
        // The count stays at three because the server refused the request.
        assertEquals(3, server.state().list("leave_requests").size)
    }
}
