/*
 * Robolectric tests cover the student's assignment detail screen against a stub server: submitting
 * and resubmitting an answer, form validation, the five-file limit, and opening or downloading
 * attachments. Before each test, the needed permissions are granted and shared files are created
 * for ScreenSteps to hand back through the file picker. open waits until a title is listed, taps
 * its row and waits for the details to show that title. attach goes through the add-file dialog's
 * files or camera option and then answers the picker. waitForUploads polls until the form's
 * attachment rows reach the expected count with no progress bar showing. answer and answerFiles
 * then read what the server stored.
 */
package com.welmeria.sms.features.menus.screens.assignment.details

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.view.View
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
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.activities.viewer.online.OnlineDocumentViewer
import com.welmeria.uikit.activities.viewer.pdf.PDFDocumentViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// wide enough for five attachments side by side
@Config(qualifiers = "w700dp-h1600dp")
class AssignmentDetailFragmentTest {

    /**
     * JUnit makes a new class instance, and so a new StubServerRule, for each test; its state() is
     * what the assertions read.
     */
    @get:Rule
    val server = StubServerRule()

    /**
     * Runs before each test, so every test can pick these three files by name.
     */
    @Before
    fun grantPermissionsAndShareFiles() {
        // Granting storage and camera permissions up front lets the file and camera options
        // proceed without a permission prompt.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ScreenSteps.sharedFile(Environment.DIRECTORY_DOWNLOADS, "algebra-answers.pdf")
        ScreenSteps.sharedFile(Environment.DIRECTORY_DOWNLOADS, "lab-report.pdf")
        // working.png gets explicit byte content, unlike the two PDFs.
        ScreenSteps.sharedFile(Environment.DIRECTORY_PICTURES, "working.png", byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47))
    }

    /** Title to status of the assignments listed. */
    private fun listed(activity: AssignmentActivity): Map<String, String> =
        activity.findViewById<RecyclerView?>(R.id.studentAttendanceRecyclerView)?.let { ScreenSteps.rows(it) }.orEmpty()
            .filter { it.findViewById<View?>(R.id.studentName) != null }
            .associate { it.findViewById<TextView>(R.id.studentName)!!.text.toString() to it.findViewById<TextView>(R.id.assignmentStatus)!!.text.toString() }

    private fun open(activity: AssignmentActivity, title: String) {
        // Waits for the list to contain the title, because rows load asynchronously after the
        // screen opens.
        AppTestSupport.idleUntil(message = "the assignment $title") { title in listed(activity) }
        ScreenSteps.rows(activity.findViewById(R.id.studentAttendanceRecyclerView)!!)
            .first { it.findViewById<TextView?>(R.id.studentName)?.text?.toString() == title }.performClick()
        // The details have loaded once their title view shows the same title.
        AppTestSupport.idleUntil(message = "the details of $title") { activity.findViewById<TextView?>(R.id.title)?.text?.toString() == title }
    }

    /** The form or answer shown under the assignment. */
    private fun content(activity: AssignmentActivity): View = activity.findViewById(R.id.assignment_content_container)!!

    /**
     * Used on two containers: swipeToRefresh, where the first match is the assignment's own
     * attachment list, and the answer content, which lists the files picked for the answer.
     */
    private fun attachments(view: View): List<View> = ScreenSteps.rows(view.findViewById(R.id.assignmentContentRecyclerView)!!)

    /** Adds the files named [names] through the form's file selector: documents, or photos with [photos]. */
    private fun attach(activity: AssignmentActivity, photos: Boolean, vararg names: String) {
        content(activity).findViewById<View>(R.id.addFile)!!.performClick()
        ScreenSteps.idle()
        // The add-file action opens a dialog, and its files or camera container decides which
        // option the picker answer goes through.
        ShadowDialog.getLatestDialog().findViewById<View>(
            if (photos) com.welmeria.uikit.R.id.cameraContainer else com.welmeria.uikit.R.id.filesContainer
        )!!.performClick()
        ScreenSteps.idle()
        // The named files must already exist as shared files, from the setup method or from the
        // test itself.
        ScreenSteps.answerFilePicker(activity, *names)
    }

    private fun waitForUploads(activity: AssignmentActivity, count: Int) = AppTestSupport.idleUntil(message = "$count uploaded files") {
        val rows = attachments(content(activity))
        // A row counts as uploaded only once its progress bar stops being visible, so submitting
        // after this wait includes every file.
        rows.size == count && rows.none { it.findViewById<View>(R.id.progressBar)!!.visibility == View.VISIBLE }
    }

    /**
     * Returns null when there is no answer, which lets the validation test show that nothing was
     * saved; the filter uses student_id 101, the student whose answers these tests create.
     */
    private fun answer(id: Long): JsonObject? = server.state().list("assignment_answers").firstOrNull {
        it["question"].asLong == id && it["student_id"].asLong == 101L
    }

    /**
     * Each content entry is cast to a JsonObject, and its answer_file path is read.
     */
    private fun answerFiles(answer: JsonObject) = answer.getAsJsonArray("assignment_answer_contents").map { (it as JsonObject)["answer_file"].asString }

    @Test
    fun studentSubmitsAnAnswerResubmitsWhenAskedAndSeesTheTeachersRemarks() {
        val activity = UserActions.open("student", "student123", "Assignments") as AssignmentActivity
        // The signed-in student sees exactly three assignments, each with a status derived from
        // its answer.
        AppTestSupport.idleUntil(message = "the assignments") { listed(activity).size == 3 }
        assertEquals(
            mapOf("Algebra worksheet" to "Submit", "Lab report: acids and bases" to "Resubmit", "Poem recitation notes" to "Approved"),
            listed(activity)
        )

        // submit: the assignment's attachment is listed above the answer form
        open(activity, "Algebra worksheet")
        // The assignment's own list holds one attachment, separate from the answer form's list.
        assertEquals(1, attachments(activity.findViewById(R.id.swipeToRefresh)!!).size)
        content(activity).findViewById<EditText>(R.id.edtTitle)!!.setText("My answers")
        content(activity).findViewById<EditText>(R.id.edtDescription)!!.setText("Worked on paper.")
        // One document goes through the files option and one picture through the camera option,
        // which gives the two different picker routes.
        attach(activity, false, "algebra-answers.pdf")
        attach(activity, true, "working.png")
        // Submitting before both uploads finish could leave files out of the answer.
        waitForUploads(activity, 2)
        content(activity).findViewById<View>(R.id.submitAssignmentBtn)!!.performClick()
        // The list shows "Submitted", while the server stores the answer as PENDING.
        AppTestSupport.idleUntil(message = "the submitted answer") { listed(activity)["Algebra worksheet"] == "Submitted" }
        val submitted = answer(1)!!
        assertEquals(listOf("My answers", "Worked on paper.", "PENDING"),
            listOf(submitted["answer_title"].asString, submitted["answer_description"].asString, submitted["assignment_status"].asString))
        val files = answerFiles(submitted)
        assertEquals(files.toString(), 2, files.size)
        // The stored paths keep the order the files were attached in; endsWith is used because a
        // prefix comes before each stored file name.
        assertTrue(files.toString(), files[0].endsWith("algebra-answers.pdf") && files[1].endsWith("working.png"))

        // resubmit from the form filled in with the earlier answer
        open(activity, "Lab report: acids and bases")
        // The form is filled in with the earlier answer after the details load, so the test waits
        // for the title to appear.
        AppTestSupport.idleUntil(message = "the filled-in answer") {
            content(activity).findViewById<EditText?>(R.id.edtTitle)?.text.toString() == "Acids and bases"
        }
        assertEquals("Report attached.", content(activity).findViewById<EditText>(R.id.edtDescription)!!.text.toString())
        content(activity).findViewById<EditText>(R.id.edtDescription)!!.setText("Report with the observation table.")
        attach(activity, false, "lab-report.pdf")
        // The form counts only the newly picked file, so the wait expects one row.
        waitForUploads(activity, 1)
        content(activity).findViewById<View>(R.id.submitAssignmentBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the resubmitted answer") { listed(activity)["Lab report: acids and bases"] == "Submitted" }
        val resubmitted = answer(2)!!
        // The answer to question 2 carries assignment_answers_id 1, and single() fails unless
        // exactly one file, the new report, is stored.
        assertEquals(1L, resubmitted["assignment_answers_id"].asLong)
        assertEquals(listOf("Acids and bases", "Report with the observation table.", "PENDING"),
            listOf(resubmitted["answer_title"].asString, resubmitted["answer_description"].asString, resubmitted["assignment_status"].asString))
        assertTrue(answerFiles(resubmitted).single().endsWith("lab-report.pdf"))

        // a reviewed answer with the teacher's remarks
        open(activity, "Poem recitation notes")
        // The remarks load after the details, so the test waits for them before reading the title
        // and description.
        AppTestSupport.idleUntil(message = "the answer") { content(activity).findViewById<TextView?>(R.id.previousRemarks)?.text.toString() == "Well written." }
        assertEquals("Poem notes", content(activity).findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("The poem is about the hills.", content(activity).findViewById<TextView>(R.id.description)!!.text.toString())
    }

    @Test
    fun anAnswerNeedsATitleADescriptionAndAFileAndTakesAtMostFiveFiles() {
        // onEach creates page1.pdf to page6.pdf as shared files and still returns the six names.
        val pages = (1..6).map { "page$it.pdf" }.onEach { ScreenSteps.sharedFile(Environment.DIRECTORY_DOWNLOADS, it) }
        val activity = UserActions.open("student", "student123", "Assignments") as AssignmentActivity
        open(activity, "Algebra worksheet")
        content(activity).findViewById<View>(R.id.submitAssignmentBtn)!!.performClick()
        ScreenSteps.idle()
        assertEquals(
            listOf("Title is required", "Description is required"),
            listOf(R.id.titleTIV, R.id.descriptionTIV).map { content(activity).findViewById<TextInputLayout>(it)!!.error?.toString() }
        )
        // Missing files are reported as a toast rather than as a field error.
        assertEquals("Assignment file is empty", ShadowToast.getTextOfLatestToast())

        // All five pages are picked at once, which fills the limit exactly.
        attach(activity, false, *pages.take(5).toTypedArray())
        waitForUploads(activity, 5)
        content(activity).findViewById<View>(R.id.addFile)!!.performClick()
        ScreenSteps.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.welmeria.uikit.R.id.filesContainer)!!.performClick()
        ScreenSteps.idle()
        // A sixth file is refused with a toast, and no picker activity is started.
        assertEquals("Cannot select more than 5 items", ShadowToast.getTextOfLatestToast())
        assertNull(AppTestSupport.nextStartedActivity())
        // The failed submission saved no answer.
        assertNull(answer(1))

        content(activity).findViewById<EditText>(R.id.edtTitle)!!.setText("Pages")
        content(activity).findViewById<EditText>(R.id.edtDescription)!!.setText("Five pages.")
        content(activity).findViewById<View>(R.id.submitAssignmentBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the submitted answer") { answer(1) != null }
        // substringAfterLast('-') strips the stored prefix, and sorting makes the order
        // irrelevant; page1.pdf to page5.pdf sort the same as text and as numbers.
        assertEquals(pages.take(5), answerFiles(answer(1)!!).map { it.substringAfterLast('-') }.sorted())
    }

    @Test
    fun attachmentsOpenInTheAppsViewersAndDownloadThroughTheDownloadManager() {
        val activity = UserActions.open("student", "student123", "Assignments") as AssignmentActivity
        open(activity, "Algebra worksheet")
        // The result is discarded so that later calls see only the activities started by the taps
        // below.
        AppTestSupport.nextStartedActivity()

        // the assignment's PDF opens in the online document viewer and downloads to Downloads
        val row = attachments(activity.findViewById(R.id.swipeToRefresh)!!).single()
        row.performClick()
        val viewer = AppTestSupport.nextStartedActivity()!!
        assertEquals(OnlineDocumentViewer::class.java.name, viewer.component!!.className)
        // baseUrl() is joined with no slash in between, so the viewer URL is the server base
        // followed by uploads/worksheet.pdf.
        val url = "${server.baseUrl()}uploads/worksheet.pdf"
        assertEquals(url, viewer.getStringExtra("url"))
        row.findViewById<View>(R.id.downloadIcon)!!.performClick()
        ScreenSteps.idle()
        // The DownloadManager shadow records requests instead of downloading anything.
        val downloads = shadowOf(AppTestSupport.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(url, request.uri.toString())
        // The download is saved under the public Downloads directory with the file name taken from
        // the URL.
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/${Environment.DIRECTORY_DOWNLOADS}/worksheet.pdf"))

        // picked files open from the answer form: a PDF in the PDF viewer, a picture in the gallery
        attach(activity, false, "algebra-answers.pdf")
        attach(activity, true, "working.png")
        waitForUploads(activity, 2)
        // Index 0 is the PDF because it was attached first; a local PDF opens in the PDF viewer by
        // path, not in the online viewer.
        attachments(content(activity))[0].performClick()
        val pdf = AppTestSupport.nextStartedActivity()!!
        assertEquals(PDFDocumentViewer::class.java.name, pdf.component!!.className)
        assertTrue(pdf.getStringExtra("path")!!.endsWith("/${Environment.DIRECTORY_DOWNLOADS}/algebra-answers.pdf"))
        attachments(content(activity))[1].performClick()
        val gallery = AppTestSupport.nextStartedActivity()!!
        assertEquals(FullScreenImageGalleryActivity::class.java.name, gallery.component!!.className)
        // The gallery receives the picked picture's local path as its only image.
        val images = gallery.getStringArrayListExtra(FullScreenImageGalleryActivity.KEY_IMAGES)!!
        assertTrue(images.toString(), images.single().endsWith("/${Environment.DIRECTORY_PICTURES}/working.png"))
    }
}
