/*
 * Checks the dashboard's notifications tab. The notices for the signed-in student appear newest
 * first under day headers, and tapping a notice opens a detail dialog. Before sign-in, the test
 * adds an image, a link and a parent-presence flag to one seeded notice, so every optional part of
 * the dialog is shown. The image address is built from the stub server's base URL.
 */
package com.welmeria.sms.features.notice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.uikit.R as UikitR
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoticeFragmentTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Formats today plus an offset in the form that the day headers and the dialog's time use.
     * Relative days keep the expectations in step with the seeded notices whatever day the test
     * runs.
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))

    @Test
    fun noticesAreGroupedByDayAndATapShowsOneWithItsImageAndLink() {
        val image = server.baseUrl() + "uploads/banner.png"
        server.state().find("notices", "notice_id", 1).apply {
            addProperty("file", image)
            addProperty("file_type", "image")
            addProperty("link", "https://example.org/sports-week")
            addProperty("parent_presence", 1)
        }
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val list = Screen.tab(dashboard, R.id.navigation_notifications).requireView()
            .requireViewById<RecyclerView>(R.id.notificationRecyclerView)
        // Headers and notices share the list, so the four rows are two day headers and two
        // notices.
        AppTestSupport.idleUntil(message = "the notices") { Screen.rows(list).size == 4 }

        // the student's notices, newest first, each day under its header
        assertEquals(
            listOf(day(-1), "Sports week", day(-5), "First terminal exam routine published"),
            Screen.rows(list).map { (it.findViewById<TextView>(R.id.header) ?: it.requireViewById<TextView>(R.id.noticeTitle)).text.toString() }
        )

        // Row 1 is the first notice, placed under the first header.
        Screen.rows(list)[1].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Returns a field's text only when that field is visible, so a hidden field reads as null.
        fun shown(id: Int) = dialog.requireViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        assertEquals("Sports week", shown(UikitR.id.dialogTitleTV))
        assertEquals("https://example.org/sports-week", shown(UikitR.id.fileLinkTV))
        // The presence lines and the priority come from the notice's fields, with parent presence
        // set above to 1.
        assertEquals("Parent Presence: Required\nTeacher Presence: Required", shown(UikitR.id.extraField))
        assertEquals("Priority: Important", shown(UikitR.id.extraField1))
        assertEquals(day(-1), shown(UikitR.id.dialogTimeTV))
        // its picture opens full screen
        val picture = dialog.requireViewById<View>(UikitR.id.dialogImage)
        assertEquals(View.VISIBLE, picture.visibility)
        picture.performClick()
        // The full-screen gallery is started with the image address inside a KEY_IMAGES string
        // list extra.
        assertEquals(listOf(image), Screen.awaitStarted(FullScreenImageGalleryActivity::class.java).getStringArrayListExtra("KEY_IMAGES"))
    }
}
