/*
 * Robolectric tests drive the teacher's review of a student's assignment answer against a stub
 * server, then check both the screen and the answer rows the server stores. openAnswer signs in as
 * the teacher, waits for the two seeded answers, taps the one whose submitter starts with the
 * given name and waits for the review form's submit button to appear. listed turns each row into
 * one string so waits can poll it, and answer reads a stored answer by its id. One test follows an
 * approval through to the student's own assignment screen; the other covers a missing remark and a
 * status the server rejects.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AssignmentAnswersFragmentTest {

    /**
     * JUnit makes a new class instance, and so a new StubServerRule, for each test method; tests
     * read the server's stored data through state().
     */
    @get:Rule
    val server = StubServerRule()

    /** "student: assignment (status)" of each answer listed. */
    private fun listed(activity: AssignmentAnswerActivity): List<String> =
        activity.findViewById<RecyclerView?>(R.id.recyclerView)?.let { ScreenSteps.rows(it) }.orEmpty().map {
            "${it.findViewById<TextView>(R.id.submittedBy)!!.text}: ${it.findViewById<TextView>(R.id.studentName)!!.text}" +
                " (${it.findViewById<TextView>(R.id.assignmentStatus)!!.text})"
        }

    private fun openAnswer(student: String): AssignmentAnswerActivity {
        // The cast fails with ClassCastException if the menu entry opens any other activity.
        val activity = UserActions.open("teacher", "teacher123", "Assignment Answers") as AssignmentAnswerActivity
        AppTestSupport.idleUntil(message = "the answers") { listed(activity).size == 2 }
        ScreenSteps.rows(activity.findViewById(R.id.recyclerView)!!)
            .first { it.findViewById<TextView>(R.id.submittedBy)!!.text.startsWith(student) }.performClick()
        // The submit button exists only once the answer's review view has loaded.
        AppTestSupport.idleUntil(message = "the answer of $student") { activity.findViewById<View?>(R.id.submitBtn) != null }
        return activity
    }

    private fun answer(id: Long): JsonObject = server.state().find("assignment_answers", "assignment_answers_id", id)

    @Test
    fun teacherSetsAnAnswersStatusAndRemarksAndTheStudentSeesThem() {
        // Sita's answer is stored under id 3, as the server check at the end of the review shows.
        val activity = openAnswer("Sita")
        assertEquals(
            listOf("Worksheet answers", "PENDING", "x = 2 or x = 3"),
            listOf(R.id.title, R.id.status, R.id.description).map { activity.findViewById<TextView>(it)!!.text.toString() }
        )
        UserActions.pick(activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus)!!, "APPROVED")
        activity.findViewById<EditText>(R.id.edtRemarks)!!.setText("Good work")
        activity.findViewById<View>(R.id.submitBtn)!!.performClick()
        // Saving is asynchronous, so the success toast marks the point where screen and server
        // have both been updated.
        AppTestSupport.idleUntil(message = "the review saved") { ShadowToast.getTextOfLatestToast() == "Status changed successfully" }
        // The screen shows the status in lower case ("approved") while the server stores
        // "APPROVED".
        assertEquals("approved", activity.findViewById<TextView>(R.id.status)!!.text.toString())
        assertEquals("Good work", activity.findViewById<TextView>(R.id.previousRemarks)!!.text.toString())
        assertEquals(listOf("APPROVED", "Good work"), answer(3).let { listOf(it["assignment_status"].asString, it["assignment_review"].asString) })

        // Sita signs in: her assignment shows as approved, with the remarks under her answer
        val assignments = ScreenSteps.openFromMenuAfterSignIn("sita", "student123", "Assignments") as AssignmentActivity
        // Assigned inside the poll so that the row found on the last successful check is still
        // available afterwards.
        var row: View? = null
        AppTestSupport.idleUntil(message = "Sita's assignments") {
            row = assignments.findViewById<RecyclerView?>(R.id.studentAttendanceRecyclerView)?.let { ScreenSteps.rows(it) }
                ?.firstOrNull { it.findViewById<TextView?>(R.id.studentName)?.text?.toString() == "Algebra worksheet" }
            row != null
        }
        // The student's list shows the same status capitalised as "Approved".
        assertEquals("Approved", row!!.findViewById<TextView>(R.id.assignmentStatus)!!.text.toString())
        row!!.performClick()
        // Looked up again on every call, since the container only exists once the row's details
        // have opened.
        val answerView = { assignments.findViewById<View?>(R.id.assignment_content_container) }
        AppTestSupport.idleUntil(message = "Sita's answer") {
            // A missing view makes the text "null" through toString on a null value, so the check
            // just fails until the remarks load.
            answerView()?.findViewById<TextView?>(R.id.previousRemarks)?.text.toString() == "Good work"
        }
        assertEquals("Worksheet answers", answerView()!!.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aReviewNeedsRemarksAndAStatusTheServerKnows() {
        // Aarav's answer is stored under id 1, and it starts out with status RESUBMIT.
        val activity = openAnswer("Aarav")
        val remarks = activity.findViewById<TextInputLayout>(R.id.remarksTIL)!!
        activity.findViewById<View>(R.id.submitBtn)!!.performClick()
        ScreenSteps.idle()
        // Submitting with empty remarks sets an error on the remarks field.
        assertEquals("Remarks is required", remarks.error?.toString())

        // setText with filtering off puts "DONE" into the field without going through the
        // dropdown, so the form sends a status that is not among its choices.
        activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus)!!.setText("DONE", false)
        activity.findViewById<EditText>(R.id.edtRemarks)!!.setText("Fine")
        activity.findViewById<View>(R.id.submitBtn)!!.performClick()
        // The refusal text is the server's error message, shown as a toast.
        AppTestSupport.idleUntil(message = "the refusal") {
            ShadowToast.getTextOfLatestToast() == "The given data was invalid."
        }
        assertEquals("RESUBMIT", activity.findViewById<TextView>(R.id.status)!!.text.toString())
        // After the refusal, both the screen and the stored answer keep RESUBMIT.
        assertEquals("RESUBMIT", answer(1)["assignment_status"].asString)
    }
}
