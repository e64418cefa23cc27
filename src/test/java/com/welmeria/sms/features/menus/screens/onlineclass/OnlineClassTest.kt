/*
 * Drives the Online Classes screen through the app's sign-in and menu helpers while StubServerRule
 * supplies a server whose stored records the tests read and compare with the views. Each test
 * signs in as a role, waits for the list, works on a row or the form, and then checks both what
 * the screen shows and the records the server now holds. The tests depend on the seeded classes: a
 * teacher and a student see two, and an admin sees three. Rows are always found by their title
 * text, never by a fixed position.
 */
package com.welmeria.sms.features.menus.screens.onlineclass

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.ScreenSupport
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnlineClassTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * All three tests use this helper. It passes the expected row count and a label to
     * ScreenSupport.awaitRows, and the tests then use the result as the list, reading its adapter
     * and its item decorations.
     */
    private fun list(screen: Activity, rows: Int) = ScreenSupport.awaitRows(screen, rows, "online classes")

    @Test
    fun teacherJoinsAndCreatesOneForThePickedDateAndTime() {
        // A teacher sees the two seeded classes, and the row is picked by its title.
        val screen = UserActions.open("teacher", "teacher123", "Online Classes")
        val row = ScreenSupport.row(list(screen, 2), "Quadratic equations")
        // The shown date is compared with the seeded record's BS date field rather than a fixed
        // string. The seeded time is stored in 24-hour form, "10:30" as the edit test reads it,
        // and the row shows it as "10:30 AM".
        val seeded = server.state().find("online_classes", "online_class_id", 1)
        assertEquals(seeded.get("class_date_nepali").asString, row.findViewById<TextView>(R.id.onlineClassDate)!!.text.toString())
        assertEquals("10:30 AM", row.findViewById<TextView>(R.id.onlineClassTime)!!.text.toString())

        // Join hands the meeting link to the app that opens it.
        row.findViewById<View>(R.id.playButton)!!.performClick()
        // The non-null assertion fails the test if the click started nothing. The intent is a
        // plain ACTION_VIEW carrying the row's link as its data, so the system decides which app
        // handles it.
        val join = AppTestSupport.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, join.action)
        assertEquals(Uri.parse("https://meet.sunrise-school.example/math-9a"), join.data)

        // The same button opens the form from the list and, once the form is shown, submits it
        // further down.
        screen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()
        ScreenSupport.awaitForm(screen)
        screen.findViewById<EditText>(R.id.edtTitle)!!.setText("Trigonometry")
        screen.findViewById<EditText>(R.id.edtDescription)!!.setText("Sine and cosine.")
        screen.findViewById<EditText>(R.id.edtLink)!!.setText("https://meet.sunrise-school.example/trig")
        // Sections depend on the chosen class. The test therefore waits until the section field's
        // adapter holds Class 9's two sections before it picks B.
        ScreenSupport.choose(screen.findViewById(R.id.classAutoComplete)!!, "Class 9")
        AppTestSupport.idleUntil(message = "the sections") { screen.findViewById<AutoCompleteTextView>(R.id.sectionAutoComplete)!!.adapter.count == 2 }
        ScreenSupport.choose(screen.findViewById(R.id.sectionAutoComplete)!!, "B")
        ScreenSupport.choose(screen.findViewById(R.id.subjectAutoComplete)!!, "Mathematics")
        // Date and time are set only through the pickers that open when the fields are clicked; no
        // text is typed into them.
        screen.findViewById<View>(R.id.edtDate)!!.performClick()
        ScreenSupport.pickDate(LocalDate.of(2025, 5, 20))
        screen.findViewById<View>(R.id.edtTime)!!.performClick()
        ScreenSupport.pickTime(14, 30)
        // The date field holds the ISO AD form, the hint labels it as AD, and the time field holds
        // 24-hour text such as "14:30".
        assertEquals("2025-05-20", screen.findViewById<EditText>(R.id.edtDate)!!.text.toString())
        assertEquals("Date (AD)", screen.findViewById<TextInputLayout>(R.id.dateTIL)!!.hint.toString())
        assertEquals("14:30", screen.findViewById<EditText>(R.id.edtTime)!!.text.toString())
        screen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()

        // Create and update both report through a dialog with this title, and only the message
        // differs.
        val dialog = ScreenSupport.dialogTitled("Create Online Class")
        assertEquals("Online class created successfully", ScreenSupport.message(dialog))
        // The new record is the last one in the server's list. The class, section and subject are
        // stored as ids, so the names picked in the form are mapped before sending: Class 9
        // becomes 1, section B becomes 12 and Mathematics becomes 1.
        val stored = server.state().list("online_classes").last()
        assertEquals("Trigonometry", stored.get("title").asString)
        assertEquals("https://meet.sunrise-school.example/trig", stored.get("link").asString)
        assertEquals(listOf(1L, 12L, 1L), listOf("classid", "sectionid", "subjectid").map { stored.get(it).asLong })
        // The picked day is the AD date; the BS date sent beside it is the same day.
        assertEquals("2025-05-20", stored.get("class_date_english").asString)
        assertEquals("2082-02-06", stored.get("class_date_nepali").asString)
        assertEquals("14:30", stored.get("class_time").asString)
        // Confirming the dialog goes back to the list. The form counts as gone once edtTitle can
        // no longer be found on the screen.
        ScreenSupport.confirm(dialog)
        AppTestSupport.idleUntil(message = "the list again") { screen.findViewById<View>(R.id.edtTitle) == null }
    }

    @Test
    fun teacherEditsAndDeletesOne() {
        val screen = UserActions.open("teacher", "teacher123", "Online Classes")
        var list = list(screen, 2)
        // The row index is taken from the row texts. Button 0 of the swiped row opens the edit
        // form.
        ScreenSupport.swipeButton(list, ScreenSupport.rows(list).indexOfFirst { it.contains("Quadratic equations") }, 0)
        ScreenSupport.awaitForm(screen)
        // The assertions after saving read this same object, so they rely on the server updating
        // the record in place.
        val seeded = server.state().find("online_classes", "online_class_id", 1)
        // In edit mode the button reads Update and the fields are prefilled. The date field gets
        // the stored AD date and the time keeps its 24-hour form.
        assertEquals("Update", screen.findViewById<Button>(R.id.createOnlineClassBtn)!!.text.toString())
        assertEquals("Quadratic equations", screen.findViewById<EditText>(R.id.edtTitle)!!.text.toString())
        assertEquals(seeded.get("class_date_english").asString, screen.findViewById<EditText>(R.id.edtDate)!!.text.toString())
        assertEquals("10:30", screen.findViewById<EditText>(R.id.edtTime)!!.text.toString())
        assertEquals("Mathematics", screen.findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)!!.text.toString())
        screen.findViewById<EditText>(R.id.edtTitle)!!.setText("Quadratic equations: roots")
        screen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()
        val dialog = ScreenSupport.dialogTitled("Create Online Class")
        assertEquals("Online class updated successfully", ScreenSupport.message(dialog))
        // Only the title was edited, yet class_time is still the seeded value, so the unchanged
        // fields are sent back with the update.
        assertEquals("Quadratic equations: roots", seeded.get("title").asString)
        assertEquals("10:30", seeded.get("class_time").asString)
        ScreenSupport.confirm(dialog)

        AppTestSupport.idleUntil(message = "the list again") { screen.findViewById<View>(R.id.edtTitle) == null }
        // The list is read again after the form closes, so the next swipe acts on the list that is
        // now shown.
        list = list(screen, 2)
        // Button 1 of a swiped row deletes it. Because the deletion completes later, the test
        // polls the latest dialog until its message confirms it.
        ScreenSupport.swipeButton(list, ScreenSupport.rows(list).indexOfFirst { it.contains("Acids and bases") }, 1)
        AppTestSupport.idleUntil(message = "the deletion") {
            ShadowDialog.getLatestDialog()?.let { ScreenSupport.message(it) } == "Online class successfully deleted"
        }
        // The record with id 2 is gone from the server and the list has dropped from two rows to
        // one.
        assertNull(server.state().find("online_classes", "online_class_id", 2))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun onlyTeachersCreateTheFormNeedsItsFieldsAndJoinWithoutAnAppSaysSo() {
        // This test signs in through the dashboard, so each role can be signed out before the next
        // role signs in.
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val studentScreen = ScreenSupport.openFromMenu(dashboard, "Online Classes")
        val studentList = list(studentScreen, 2)
        // A student gets no create button, and the list carries no item decorations.
        assertEquals(View.GONE, studentScreen.findViewById<View>(R.id.createOnlineClassBtn)!!.visibility)
        assertEquals(0, studentList.itemDecorationCount)
        // With no app for the link, joining says so.
        shadowOf(AppTestSupport.app).checkActivities(true)
        ScreenSupport.row(studentList, "Quadratic equations").findViewById<View>(R.id.playButton)!!.performClick()
        assertEquals("Could not join to the meeting, please install zoom/meet/browser application", ShadowToast.getTextOfLatestToast())
        shadowOf(AppTestSupport.app).checkActivities(false)
        ScreenSupport.signOut(dashboard)

        // An admin is offered the button, but the form is for teachers.
        val admin = AppTestSupport.signIn("admin", "admin123") as DashboardActivity
        val adminScreen = ScreenSupport.openFromMenu(admin, "Online Classes")
        // An admin sees three classes, one more than the teacher and the student.
        list(adminScreen, 3)
        // The button is shown to an admin, but clicking it is refused instead of opening the form.
        adminScreen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()
        ScreenSupport.awaitRefusal(adminScreen)
        ScreenSupport.signOut(admin)

        val screen = UserActions.open("teacher", "teacher123", "Online Classes")
        list(screen, 2)
        screen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()
        ScreenSupport.awaitForm(screen)
        // Submitting the empty form sets an error on the TextInputLayout of each required field
        // checked here.
        screen.findViewById<View>(R.id.createOnlineClassBtn)!!.performClick()
        assertEquals(
            listOf("Title is required", "Link is required", "Subject is required", "Date is required", "Time is required"),
            listOf(R.id.titleTIL, R.id.linkTIL, R.id.subjectTIL, R.id.dateTIL, R.id.timeTIL)
                .map { screen.findViewById<TextInputLayout>(it)!!.error?.toString() }
        )
        // Nothing was saved, so the server still holds its three seeded classes.
        assertEquals(3, server.state().list("online_classes").size)
    }
}
