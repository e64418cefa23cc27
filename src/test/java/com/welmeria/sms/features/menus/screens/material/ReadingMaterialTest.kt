/*
 * Exercises reading materials as teacher, student and admin against the stub server. It works
 * through the list screen and the separate create/edit activity that the list starts. openForm
 * takes the next started activity and waits for its form. attach drops files in the shared
 * Download folder, answers the file picker and waits until every upload spinner is gone. A
 * finished form is handed back with ScreenSupport.returnResult so the list reloads, and assertions
 * then read both the screen and the stored reading_materials.
 */
package com.welmeria.sms.features.menus.screens.material

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.sms.features.menus.screens.ScreenSupport
import com.welmeria.sms.features.menus.screens.material.create.ReadingMaterialCreateActivity
import com.welmeria.uikit.activities.viewer.online.OnlineDocumentViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReadingMaterialTest {

    @get:Rule
    val server = StubServerRule()

    @Before
    fun grantPermissions() {
        // Granted on the application before every test, since the file-picking and download steps
        // below run with these permissions held.
        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    /**
     * Waits until the reading material list shows rows items, then returns it.
     */
    private fun list(screen: Activity, rows: Int) = ScreenSupport.awaitRows(screen, rows, "reading materials")

    /** Opens the create/edit screen the list started and waits for its form and subjects. */
    private fun openForm(): ReadingMaterialCreateActivity {
        // The form is a separate activity started by the list, so it is taken from the queue of
        // started activities.
        val form = AppTestSupport.launchNextStarted() as ReadingMaterialCreateActivity
        ScreenSupport.awaitForm(form)
        return form
    }

    /** Puts files in the shared Download folder, picks them in the file picker and waits for their upload. */
    private fun attach(form: ReadingMaterialCreateActivity, vararg names: String) {
        // The files must exist before the picker opens, so that it can list them.
        names.forEach { ScreenSteps.sharedFile(Environment.DIRECTORY_DOWNLOADS, it, "contents of $it".toByteArray()) }
        // Records the count before picking, and the wait below looks for it to grow by exactly the
        // number of names. This lets attach run again on a form that already has files.
        val attached = form.findViewById<RecyclerView>(R.id.fileContentRecyclerView)!!.adapter!!.itemCount
        form.findViewById<View>(R.id.addFile)!!.performClick()
        // addFile opens a chooser dialog, and its files entry starts the file picker that is
        // answered next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filesContainer)!!.performClick()
        ScreenSteps.answerFilePicker(form, *names)
        val contents = form.findViewById<RecyclerView>(R.id.fileContentRecyclerView)!!
        AppTestSupport.idleUntil(message = "the uploads of ${names.toList()}") {
            // Laid out on every pass, so newly added rows become children and their progress bars
            // can be read.
            ScreenSupport.layOut(contents)
            // Done once every named file has a row and no child row still shows its progress bar.
            // For example, after two files are attached, a later call with one file waits for
            // three rows.
            contents.adapter!!.itemCount == attached + names.size && (0 until contents.childCount).all {
                contents.getChildAt(it).findViewById<View>(R.id.progressBar)!!.visibility != View.VISIBLE
            }
        }
    }

    @Test
    fun teacherCreatesOneWithFilesAndItsDetailsShowTheLinkAndContents() {
        val screen = UserActions.open("teacher", "teacher123", "Reading Materials")
        list(screen, 2)
        screen.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()
        val form = openForm()
        assertEquals("Create", form.findViewById<Button>(R.id.createReadingMaterialBtn)!!.text.toString())
        form.findViewById<EditText>(R.id.edtTitle)!!.setText("Light and shadows")
        form.findViewById<EditText>(R.id.edtLink)!!.setText("https://sunrise-school.example/light")
        ScreenSupport.choose(form.findViewById(R.id.classAutoComplete)!!, "Class 9")
        // Sections load for the chosen class. Picking A therefore has to wait until Class 9's two
        // sections are in the adapter.
        AppTestSupport.idleUntil(message = "the sections") { form.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!.adapter.count == 2 }
        ScreenSupport.choose(form.findViewById(R.id.sectionAutoComplete)!!, "A")
        ScreenSupport.choose(form.findViewById(R.id.subjectAutoComplete)!!, "Science")
        attach(form, "light-notes.pdf", "light-worksheet.docx")
        // a draft attached next is removed again, and is not sent
        attach(form, "light-draft.pdf")
        val attached = form.findViewById<RecyclerView>(R.id.fileContentRecyclerView)!!
        // The third row, the draft, may sit off screen. Scrolling to it and laying out make its
        // view holder exist.
        attached.scrollToPosition(2)
        ScreenSupport.layOut(attached)
        attached.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.removeIcon)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Removal asks for confirmation; once it is accepted, the wait is for the list to drop
        // back to the two kept files.
        AppTestSupport.idleUntil(message = "the draft's removal") { attached.adapter!!.itemCount == 2 }
        form.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()

        val dialog = ScreenSupport.dialogTitled("Create Reading Material")
        assertEquals("Reading material created successfully", ScreenSupport.message(dialog))
        val stored = server.state().list("reading_materials").last()
        assertEquals("Light and shadows", stored.get("title").asString)
        assertEquals("https://sunrise-school.example/light", stored.get("link").asString)
        // The stored ids of Class 9, section A and Science in the stub data, in that order.
        assertEquals(listOf(1L, 11L, 2L), listOf("classid", "sectionid", "subjectid").map { stored.get(it).asLong })
        val files = stored.getAsJsonArray("reading_materials_content").map { it.asJsonObject.get("file").asString }
        // The stored values are URLs whose last segment puts a dash-separated prefix before the
        // original name. Taking the text after the last slash, then after the first dash, gives
        // back the name: "x/9-light-notes.pdf" becomes "light-notes.pdf". The names are sorted so
        // the check does not depend on their order.
        assertEquals(listOf("light-notes.pdf", "light-worksheet.docx"), files.map { it.substringAfterLast('/').substringAfter('-') }.sorted())
        ScreenSupport.confirm(dialog)
        // The form's result goes back to the list, which reloads and then shows three rows.
        ScreenSupport.returnResult(screen, form)

        // The list reloads with the new one; its details show the link and both contents.
        val row = ScreenSupport.row(list(screen, 3), "Light and shadows")
        assertEquals("Science", row.findViewById<TextView>(R.id.subjectName)!!.text.toString())
        row.performClick()
        AppTestSupport.idleUntil(message = "the details") { screen.findViewById<View>(R.id.materialLink) != null }
        // The details show a fixed label for the link, not the address itself.
        assertEquals("Link: Open Content Link", screen.findViewById<TextView>(R.id.materialLink)!!.text.toString())
        val contents = screen.findViewById<RecyclerView>(R.id.materialsContentRecyclerView)!!
        // ScreenSupport.rows joins each row's texts with " | ", and the contents are numbered by
        // position.
        assertEquals(listOf("Content 1 | View | Download", "Content 2 | View | Download"), ScreenSupport.rows(contents))

        ScreenSupport.row(contents, "Content 1").findViewById<View>(R.id.viewButton)!!.performClick()
        val viewer = AppTestSupport.nextStartedActivity()!!
        // The view button starts the document viewer, passing the first file's stored URL as the
        // url extra.
        assertEquals(OnlineDocumentViewer::class.java.name, viewer.component!!.className)
        assertEquals(files[0], viewer.getStringExtra("url"))

        ScreenSupport.row(contents, "Content 2").findViewById<View>(R.id.downloadButton)!!.performClick()
        assertEquals("Downloading reading material content", ShadowToast.getTextOfLatestToast())
        // The download button queues the second file with the system DownloadManager. A single
        // queued entry with that URI shows the file was handed over.
        val queued = (screen.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).query(DownloadManager.Query())
        assertEquals(1, queued.count)
        queued.moveToFirst()
        assertEquals(files[1], queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)))
    }

    @Test
    fun teacherEditsAndDeletesOneAndTheListReloads() {
        val screen = UserActions.open("teacher", "teacher123", "Reading Materials")
        val list = list(screen, 2)
        // Rows are found by their text, so nothing here depends on the list's order.
        val position = ScreenSupport.rows(list).indexOfFirst { it.contains("Periodic table") }
        // Swipe button 0 on a row opens the edit form; button 1, used further down, deletes.
        ScreenSupport.swipeButton(list, position, 0)
        val form = openForm()
        // The same activity serves editing: its button reads Update and its fields are filled from
        // the stored material.
        assertEquals("Update", form.findViewById<Button>(R.id.createReadingMaterialBtn)!!.text.toString())
        assertEquals("Periodic table", form.findViewById<EditText>(R.id.edtTitle)!!.text.toString())
        assertEquals("Science", form.findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)!!.text.toString())
        form.findViewById<EditText>(R.id.edtTitle)!!.setText("Periodic table (groups)")
        form.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()
        val dialog = ScreenSupport.dialogTitled("Update Reading Material")
        assertEquals("Reading material updated successfully", ScreenSupport.message(dialog))
        ScreenSupport.confirm(dialog)
        ScreenSupport.returnResult(screen, form)
        // Material 2 is the one edited, so its stored title changes in place.
        assertEquals("Periodic table (groups)", server.state().find("reading_materials", "reading_materials_id", 2).get("title").asString)
        // The list reloads after the result arrives, and this line waits for that reload.
        AppTestSupport.idleUntil(message = "the reloaded list") { ScreenSupport.rows(list).any { it.contains("Periodic table (groups)") } }

        ScreenSupport.swipeButton(list, ScreenSupport.rows(list).indexOfFirst { it.contains("Chapter 3 notes") }, 1)
        // The delete dialog appears only once the server answers. Waiting on its message keeps the
        // next line from confirming the earlier update dialog.
        AppTestSupport.idleUntil(message = "the deletion") { ShadowDialog.getLatestDialog()?.let { ScreenSupport.message(it) } == "Reading Material successfully deleted" }
        ScreenSupport.confirm(ShadowDialog.getLatestDialog())
        // Material 1 is gone from the server, and only the edited material is left on the list.
        assertNull(server.state().find("reading_materials", "reading_materials_id", 1))
        assertEquals(1, list.adapter!!.itemCount)
        // The part of a row before the first " |" is its title.
        assertEquals(listOf("Periodic table (groups)"), ScreenSupport.rows(list).map { it.substringBefore(" |") })
    }

    @Test
    fun aStudentOnlyReadsAndTheFormNeedsItsFieldsAndTakesAtMostFiveFiles() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val studentScreen = ScreenSupport.openFromMenu(dashboard, "Reading Materials")
        val studentList = list(studentScreen, 2)
        assertEquals(View.GONE, studentScreen.findViewById<View>(R.id.createReadingMaterialBtn)!!.visibility)
        // The student's list carries no item decoration, matching the fact that students neither
        // edit nor delete here.
        assertEquals(0, studentList.itemDecorationCount)
        ScreenSupport.signOut(dashboard)

        // An admin sees all three stored materials, one more than the teacher or the student.
        val screen = UserActions.open("admin", "admin123", "Reading Materials")
        list(screen, 3)
        screen.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()
        val form = openForm()
        form.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()
        assertEquals("Title is required", form.findViewById<TextInputLayout>(R.id.titleTIL)!!.error?.toString())
        assertEquals("Subject is required", form.findViewById<TextInputLayout>(R.id.subjectTIL)!!.error?.toString())
        assertEquals("Class is required", form.findViewById<TextInputLayout>(R.id.classTIL)!!.error?.toString())
        // a section picked for class 9 is dropped when class 10 is picked instead
        ScreenSupport.choose(form.findViewById(R.id.classAutoComplete)!!, "Class 9")
        AppTestSupport.idleUntil(message = "the sections") { form.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!.adapter.count == 2 }
        ScreenSupport.choose(form.findViewById(R.id.sectionAutoComplete)!!, "A")
        ScreenSupport.choose(form.findViewById(R.id.classAutoComplete)!!, "Class 10")
        form.findViewById<View>(R.id.createReadingMaterialBtn)!!.performClick()
        // The cleared section blocks submission, so the stored count stays at three.
        assertEquals("Section is required", form.findViewById<TextInputLayout>(R.id.sectionTIL)!!.error?.toString())
        assertEquals(3, server.state().list("reading_materials").size)

        // Five files in two rounds reach the limit exactly.
        attach(form, "a1.pdf", "a2.pdf", "a3.pdf")
        attach(form, "a4.docx", "a5.docx")
        form.findViewById<View>(R.id.addFile)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.filesContainer)!!.performClick()
        // A sixth attempt is refused with a toast before any picker starts; the null next activity
        // confirms that nothing was launched.
        assertEquals("Cannot select more than 5 items", ShadowToast.getTextOfLatestToast())
        assertNull(AppTestSupport.nextStartedActivity())
    }
}
