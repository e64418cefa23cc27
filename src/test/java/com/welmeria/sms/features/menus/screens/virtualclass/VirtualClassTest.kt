/*
 * Drives the Virtual Classes screen for each role against the records seeded in StubServerRule.
 * Play starts the YouTube StandalonePlayerActivity with the row's video id. Robolectric launches
 * that activity so the test can read the id, finish the activity and hand its result back to the
 * list screen. The remaining flow matches the online class tests: create, edit, delete and role
 * checks, with every result verified both in dialogs and in the server's stored records.
 */
package com.welmeria.sms.features.menus.screens.virtualclass

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.youtube.player.StandalonePlayerActivity
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.ScreenSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VirtualClassTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * The helper passes the expected row count and a label to ScreenSupport.awaitRows, and the
     * tests use the result as the list.
     */
    private fun list(screen: Activity, rows: Int) = ScreenSupport.awaitRows(screen, rows, "virtual classes")

    @Test
    fun teacherPlaysOneInTheYouTubePlayerAndCreatesOne() {
        val screen = UserActions.open("teacher", "teacher123", "Virtual Classes")
        val row = ScreenSupport.row(list(screen, 2), "Photosynthesis explained")
        assertEquals("Science", row.findViewById<TextView>(R.id.subjectName)!!.text.toString())
        row.findViewById<View>(R.id.playButton)!!.performClick()
        // launchNextStarted brings up the activity that the play click started, so the player's
        // videoId can be compared with the row's stored link.
        val player = AppTestSupport.launchNextStarted() as StandalonePlayerActivity
        assertEquals("M7lc1UVf-VE", player.videoId)
        // Under test the player shows a single line of text instead of playing the video.
        assertEquals("YouTube video M7lc1UVf-VE (no playback here)", Screen.texts(player.findViewById(android.R.id.content)!!).single())
        player.finish()
        // The finished player's result is handed back to the list screen before the test goes on.
        ScreenSupport.returnResult(screen, player)

        screen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()
        ScreenSupport.awaitForm(screen)
        screen.findViewById<EditText>(R.id.edtTitle)!!.setText("Cell division")
        screen.findViewById<EditText>(R.id.edtDescription)!!.setText("Mitosis in ten minutes.")
        // The link field takes a bare video id, and it is stored unchanged.
        screen.findViewById<EditText>(R.id.edtLink)!!.setText("f-ldPgEfAHI")
        ScreenSupport.choose(screen.findViewById(R.id.classAutoComplete)!!, "Class 9")
        // Sections load after the class is chosen, so the test waits for Class 9's two sections
        // before it picks A.
        AppTestSupport.idleUntil(message = "the sections") { screen.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!.adapter.count == 2 }
        ScreenSupport.choose(screen.findViewById(R.id.sectionAutoComplete)!!, "A")
        ScreenSupport.choose(screen.findViewById(R.id.subjectAutoComplete)!!, "Science")
        screen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()

        // Create and update both report through a dialog titled "Virtual Class".
        val dialog = ScreenSupport.dialogTitled("Virtual Class")
        assertEquals("Virtual class created successfully", ScreenSupport.message(dialog))
        val stored = server.state().list("virtual_classes").last()
        assertEquals(listOf("Cell division", "Mitosis in ten minutes.", "f-ldPgEfAHI"), listOf("title", "description", "link").map { stored.get(it).asString })
        // The form's choices are stored as ids: Class 9 becomes 1, section A becomes 11 and
        // Science becomes 2.
        assertEquals(listOf(1L, 11L, 2L), listOf("classid", "sectionid", "subjectid").map { stored.get(it).asLong })
        ScreenSupport.confirm(dialog)
        AppTestSupport.idleUntil(message = "the list again") { screen.findViewById<View>(R.id.edtTitle) == null }
    }

    @Test
    fun teacherEditsAndDeletesOne() {
        val screen = UserActions.open("teacher", "teacher123", "Virtual Classes")
        var list = list(screen, 2)
        // Button 0 of the swiped row opens the edit form for that row.
        ScreenSupport.swipeButton(list, ScreenSupport.rows(list).indexOfFirst { it.contains("Factorisation") }, 0)
        ScreenSupport.awaitForm(screen)
        assertEquals("Update", screen.findViewById<Button>(R.id.createVirtualClassBtn)!!.text.toString())
        // The edit form is prefilled from the record: the link field holds the stored video id and
        // the subject field holds the subject name.
        assertEquals("dQw4w9WgXcQ", screen.findViewById<EditText>(R.id.edtLink)!!.text.toString())
        assertEquals("Mathematics", screen.findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)!!.text.toString())
        screen.findViewById<EditText>(R.id.edtTitle)!!.setText("Factorisation in 5 minutes")
        screen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()
        val dialog = ScreenSupport.dialogTitled("Virtual Class")
        assertEquals("Virtual class updated successfully", ScreenSupport.message(dialog))
        // Record id 2 now has the new title and still has its original link.
        val edited = server.state().find("virtual_classes", "virtual_class_id", 2)
        assertEquals(listOf("Factorisation in 5 minutes", "dQw4w9WgXcQ"), listOf("title", "link").map { edited.get(it).asString })
        ScreenSupport.confirm(dialog)

        AppTestSupport.idleUntil(message = "the list again") { screen.findViewById<View>(R.id.edtTitle) == null }
        list = list(screen, 2)
        // Button 1 of the swiped row deletes it, and the test polls until the confirmation message
        // appears.
        ScreenSupport.swipeButton(list, ScreenSupport.rows(list).indexOfFirst { it.contains("Photosynthesis") }, 1)
        AppTestSupport.idleUntil(message = "the deletion") {
            ShadowDialog.getLatestDialog()?.let { ScreenSupport.message(it) } == "Online Class successfully deleted"
        }
        // Record id 1 is gone from the server and the list has one row left.
        assertNull(server.state().find("virtual_classes", "virtual_class_id", 1))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun onlyTeachersCreateTheFormNeedsItsFieldsAndWithoutYouTubeTheErrorShows() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val studentScreen = ScreenSupport.openFromMenu(dashboard, "Virtual Classes")
        val studentList = list(studentScreen, 2)
        assertEquals(View.GONE, studentScreen.findViewById<View>(R.id.createVirtualClassBtn)!!.visibility)
        assertEquals(0, studentList.itemDecorationCount)
        // Without the YouTube player on the device, play shows the service-missing dialog.
        shadowOf(AppTestSupport.app.packageManager).removeActivity(ComponentName(AppTestSupport.app, StandalonePlayerActivity::class.java))
        ScreenSupport.row(studentList, "Photosynthesis explained").findViewById<View>(R.id.playButton)!!.performClick()
        assertNull(AppTestSupport.nextStartedActivity())
        // The dialog is a framework AlertDialog whose message names the service-missing result.
        val missing = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("The YouTube player can't start here (SERVICE_MISSING).", shadowOf(missing).message.toString())
        missing.dismiss()
        ScreenSupport.signOut(dashboard)

        val admin = AppTestSupport.signIn("admin", "admin123") as DashboardActivity
        val adminScreen = ScreenSupport.openFromMenu(admin, "Virtual Classes")
        // An admin sees three virtual classes and has the create button, but the click is refused.
        list(adminScreen, 3)
        adminScreen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()
        ScreenSupport.awaitRefusal(adminScreen)
        ScreenSupport.signOut(admin)

        val screen = UserActions.open("teacher", "teacher123", "Virtual Classes")
        list(screen, 2)
        screen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()
        ScreenSupport.awaitForm(screen)
        // Submitting the empty form flags the title, link, subject and class fields. This form has
        // no date or time fields.
        screen.findViewById<View>(R.id.createVirtualClassBtn)!!.performClick()
        assertEquals(
            listOf("Title is required", "Class Link is required", "Subject is required", "Class is required"),
            listOf(R.id.titleTIL, R.id.linkTIL, R.id.subjectTIL, R.id.classTIL)
                .map { screen.findViewById<TextInputLayout>(it)!!.error?.toString() }
        )
        // Nothing was saved, so the server still holds its three seeded records.
        assertEquals(3, server.state().list("virtual_classes").size)
    }
}
