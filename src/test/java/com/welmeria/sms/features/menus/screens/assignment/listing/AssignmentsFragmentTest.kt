/*
 * Robolectric tests drive the assignments screen against a stub server and read the server's
 * stored state back to check what the screen sent. The helpers read the list's rows, turning
 * header rows into "# date" lines and other rows into titles. Other helpers wait until the
 * create/update form has loaded its dropdowns and until every attachment has finished uploading.
 * The long test runs create, edit and delete in that order, and each step depends on the
 * assignment the step before it saved. The other tests check form validation and which roles get
 * the create button and swipe decoration.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AssignmentsFragmentTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own stub server,
     * whose state() lists the tests read and change.
     */
    @get:Rule
    val server = StubServerRule()

    /**
     * Returns a nullable view so the polling helpers can be called before the list is inflated.
     */
    private fun list(activity: AssignmentActivity) = activity.findViewById<RecyclerView?>(R.id.studentAttendanceRecyclerView)

    /** The list as shown: "# <date>" for a date's header, then its assignments' titles. */
    private fun shown(activity: AssignmentActivity): List<String> =
        list(activity)?.let { ScreenSteps.rows(it) }.orEmpty().map { row ->
            row.findViewById<TextView?>(R.id.header)?.let { "# ${it.text}" } ?: row.findViewById<TextView>(R.id.studentName)!!.text.toString()
        }

    /**
     * Takes the first row whose title matches. Header rows have no title view, so they never
     * match, and first throws if no row does.
     */
    private fun row(activity: AssignmentActivity, title: String): View =
        ScreenSteps.rows(list(activity)!!).first { it.findViewById<TextView?>(R.id.studentName)?.text?.toString() == title }

    /**
     * Formats the date of the day daysAgo days before today, fixed at noon local time, with the
     * same readable pattern the list's headers are expected to use.
     */
    private fun postedDay(daysAgo: Long): String = FormatterUtil.formatDate(
        Date.from(LocalDateTime.now().minusDays(daysAgo).withHour(12).atZone(ZoneId.systemDefault()).toInstant()),
        Constant.Date.READABLE.pattern
    )

    /**
     * Returns null when the server stores no assignment with that title; the tests use this to
     * check that an update or a delete has, or has not, reached the server.
     */
    private fun savedAssignment(title: String): JsonObject? = server.state().list("assignments").firstOrNull { it["title"].asString == title }

    /** Waits for the create/update form to hold its classes and subjects. */
    private fun waitForForm(activity: AssignmentActivity) = AppTestSupport.idleUntil(message = "the assignment form") {
        // The form counts as ready only when both adapters hold the stub's four subjects and two
        // classes. The check short-circuits while the subject view is still absent.
        activity.findViewById<AutoCompleteTextView?>(R.id.subjectAutoComplete)?.adapter?.count == 4 &&
            activity.findViewById<AutoCompleteTextView>(R.id.classAutoComplete)!!.adapter.count == 2
    }

    private fun attachments(activity: AssignmentActivity) = ScreenSteps.rows(activity.findViewById(R.id.assignmentContentRecyclerView)!!)

    private fun waitForUploads(activity: AssignmentActivity, count: Int) = AppTestSupport.idleUntil(message = "$count uploaded attachments") {
        // An attachment row shows its progress bar while uploading, so uploads are done when the
        // row count matches and no bar is visible.
        attachments(activity).size == count && attachments(activity).all { it.findViewById<View>(R.id.progressBar)!!.visibility != View.VISIBLE }
    }

    @Test
    fun teacherSeesAssignmentsByPostedDateCreatesEditsAndDeletesOne() {
        // Storage permission is granted before anything is picked, so the picker step goes ahead.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Puts the three files in Downloads for the file picker to return.
        for (name in listOf("fractions.pdf", "answers.pdf", "extra.pdf")) ScreenSteps.sharedFile(Environment.DIRECTORY_DOWNLOADS, name)
        val activity = UserActions.open("teacher", "teacher123", "Assignments") as AssignmentActivity
        // The stub seeds two assignments, posted three and six days ago, and the list shows the
        // newest date first.
        val seeded = listOf("# ${postedDay(3)}", "Algebra worksheet", "# ${postedDay(6)}", "Lab report: acids and bases")
        AppTestSupport.idleUntil(message = "the assignments") { shown(activity) == seeded }

        // create
        activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        ScreenSteps.idle()
        waitForForm(activity)
        activity.findViewById<EditText>(R.id.edtTitle)!!.setText("Fractions homework")
        activity.findViewById<EditText>(R.id.edtDescription)!!.setText("Exercise 4.2, all questions.")
        UserActions.pick(activity.findViewById(R.id.classAutoComplete)!!, "Class 9")
        // Sections load only after a class is picked, so the test waits for Class 9's two sections
        // before it picks A.
        AppTestSupport.idleUntil(message = "the sections") { activity.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!.adapter.count == 2 }
        UserActions.pick(activity.findViewById(R.id.sectionAutoComplete)!!, "A")
        UserActions.pick(activity.findViewById(R.id.subjectAutoComplete)!!, "Mathematics")
        val deadline = LocalDate.now().plusDays(7)
        ScreenSteps.pickDate(activity.findViewById(R.id.edtDate)!!, deadline)
        ScreenSteps.pickTime(activity.findViewById(R.id.edtTime)!!, 14, 30)
        activity.findViewById<View>(R.id.addFile)!!.performClick()
        ScreenSteps.idle()
        // The files option of the attach dialog opens the file picker that answerFilePicker then
        // answers.
        ShadowDialog.getLatestDialog().findViewById<View>(com.welmeria.uikit.R.id.filesContainer)!!.performClick()
        ScreenSteps.idle()
        ScreenSteps.answerFilePicker(activity, "fractions.pdf", "answers.pdf")
        waitForUploads(activity, 2)
        activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        ScreenSteps.confirmDialog("Create Assignment", "Assignment created successfully")

        val created = savedAssignment("Fractions homework")!!
        assertEquals("Exercise 4.2, all questions.", created["description"].asString)
        // In the stub data, Mathematics is subject 1, Class 9 is class 1 and its section A is
        // section 11.
        assertEquals(listOf(1L, 1L, 11L), listOf(created["subjectid"].asLong, created["classid"].asLong, created["sectionid"].asLong))
        assertEquals(deadline.toString(), created["english_date_deadline"].asString)
        // The time picked as 14:30 is stored in 12-hour form, while the edit form shows it again
        // as "14:30".
        assertEquals("02:30 PM", created["deadline_time"].asString)
        val files = created.getAsJsonArray("assignment_contents").map { (it as JsonObject)["file"].asString }
        // Stored file names carry a prefix before their last '-', so only the part after it is
        // compared. The names are sorted because the upload order is not fixed, and the full names
        // are the failure message.
        assertEquals(files.toString(), listOf("answers.pdf", "fractions.pdf"), files.map { it.substringAfterLast('-') }.sorted())
        AppTestSupport.idleUntil(message = "the new assignment under today") {
            // An assignment posted today appears under a "Today" header above the seeded dates.
            shown(activity) == listOf("# Today", "Fractions homework") + seeded
        }

        // edit: the form opens filled in with the assignment
        ScreenSteps.swipeAndTap(list(activity)!!, 0) { row(activity, "Fractions homework") }
        waitForForm(activity)
        AppTestSupport.idleUntil(message = "the filled-in form") {
            activity.findViewById<EditText>(R.id.edtTitle)!!.text.toString() == "Fractions homework"
        }
        assertEquals("Mathematics", activity.findViewById<EditText>(R.id.subjectAutoComplete)!!.text.toString())
        assertEquals(deadline.toString(), activity.findViewById<EditText>(R.id.edtDate)!!.text.toString())
        // The form shows the 24-hour time, while the server holds "02:30 PM".
        assertEquals("14:30", activity.findViewById<EditText>(R.id.edtTime)!!.text.toString())
        assertEquals(2, attachments(activity).size)
        activity.findViewById<EditText>(R.id.edtTitle)!!.setText("Fractions homework (revised)")
        // a file added to the saved ones holds the update back until it is uploaded
        activity.findViewById<View>(R.id.addFile)!!.performClick()
        ScreenSteps.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.welmeria.uikit.R.id.filesContainer)!!.performClick()
        ScreenSteps.idle()
        // This makes sure the save click lands while extra.pdf is still mid-upload.
        synchronized(server.state()) { // the server can't store the upload until this block ends
            ScreenSteps.answerFilePicker(activity, "extra.pdf")
            activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        }
        // The screen refuses to save with a toast, and the server has not received the revised
        // assignment.
        assertEquals("Please wait, an attachment is still uploading", ShadowToast.getTextOfLatestToast())
        assertEquals(null, savedAssignment("Fractions homework (revised)"))
        waitForUploads(activity, 3)
        activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        ScreenSteps.confirmDialog("Update Assignment", "Assignment updated successfully")
        val updated = savedAssignment("Fractions homework (revised)")!!
        // The update keeps the same id, so the server changed the existing record rather than
        // adding a new one.
        assertEquals(created["assignment_id"].asLong, updated["assignment_id"].asLong)
        // The two saved files plus extra.pdf give three contents.
        assertEquals(3, updated.getAsJsonArray("assignment_contents").size())
        AppTestSupport.idleUntil(message = "the edited assignment") {
            shown(activity) == listOf("# Today", "Fractions homework (revised)") + seeded
        }

        // delete
        ScreenSteps.swipeAndTap(list(activity)!!, 1) { row(activity, "Fractions homework (revised)") }
        ScreenSteps.confirmDialog("Assignment", "Assignment successfully deleted")
        // The record is gone from the server, and the list goes back to just the seeded dates.
        assertEquals(null, savedAssignment("Fractions homework (revised)"))
        AppTestSupport.idleUntil(message = "the list without it") { shown(activity) == seeded }
    }

    @Test
    fun theCreateFormRequiresItsFields() {
        val activity = UserActions.open("teacher", "teacher123", "Assignments") as AssignmentActivity
        // Waits for any row, so the screen has loaded before the form opens.
        AppTestSupport.idleUntil(message = "the assignments") { shown(activity).isNotEmpty() }
        activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        ScreenSteps.idle()
        waitForForm(activity)
        // Pressing the button with every field empty should mark each required field.
        activity.findViewById<View>(R.id.createAssignmentBtn)!!.performClick()
        ScreenSteps.idle()
        val errors = listOf(R.id.titleTIL, R.id.classTIL, R.id.sectionTIL, R.id.subjectTIL, R.id.dateTIL, R.id.timeTIL)
            .map { activity.findViewById<TextInputLayout>(it)!!.error?.toString() }
        assertEquals(
            listOf("Title is required", "Class is required", "Section is required", "Subject is required",
                "Deadline Date is required", "Deadline Time is required"),
            errors
        )
        // The server still has its four seeded assignments, so nothing was sent.
        assertEquals(4, server.state().list("assignments").size)
    }

    @Test
    fun onlyTeachersAndAdminsGetTheCreateButtonAndSwipeActions() {
        val admin = UserActions.open("admin", "admin123", "Assignments") as AssignmentActivity
        // Only non-header rows are counted; the admin sees all four stored assignments, while the
        // teacher's list showed two.
        AppTestSupport.idleUntil(message = "the admin's assignments") { shown(admin).count { !it.startsWith("# ") } == 4 }
        assertEquals(View.VISIBLE, admin.findViewById<View>(R.id.createAssignmentBtn)!!.visibility)
        // The list's single item decoration goes with the swipe actions, and the student's list
        // has none.
        assertEquals(1, list(admin)!!.itemDecorationCount)
        // A session that ends clears the task, and with it this screen's view models; left alive,
        // the admin's list would reload itself into the student's emptied cache.
        admin.supportFragmentManager.fragments.forEach { it.viewModelStore.clear() }

        val student = ScreenSteps.openFromMenuAfterSignIn("student", "student123", "Assignments") as AssignmentActivity
        // The student sees three assignments, and the same non-header count is used.
        AppTestSupport.idleUntil(message = "the student's assignments") { shown(student).count { !it.startsWith("# ") } == 3 }
        assertEquals(View.GONE, student.findViewById<View>(R.id.createAssignmentBtn)!!.visibility)
        assertEquals(0, list(student)!!.itemDecorationCount)
    }
}
