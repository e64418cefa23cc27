/*
 * Signs in as the student, opens the home tab and waits until the feed has four rows and the
 * carousel is visible. It then checks the carousel's image count, the order of day headers and
 * notification titles, the dialog a tapped notification opens, and the full-screen gallery its
 * picture opens.
 */
package com.welmeria.sms.features.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.uikit.R as UikitR
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.carousel.CarouselView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Formats a day relative to today as the headers show it. For example, an offset of -1 gives
     * yesterday in "dd MMM yyyy" form.
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))

    @Test
    fun homeShowsTheFeaturedImagesAndTheNotificationsByDayAndATapOpensOne() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val home = Screen.tab(dashboard, R.id.navigation_home).requireView()
        val list = home.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        val carousel = home.requireViewById<CarouselView>(R.id.carouselView)
        AppTestSupport.idleUntil(message = "the home feed") { Screen.rows(list).size == 4 && carousel.visibility == View.VISIBLE }

        // The carousel's first child is its ViewPager, and the adapter count is the number of
        // featured images.
        assertEquals(2, (carousel.getChildAt(0) as ViewPager).adapter!!.count)
        // the student's notifications, newest first, each day under its header
        assertEquals(
            listOf(day(-1), "Sports week", day(-2), "Assignment reviewed"),
            Screen.rows(list).map { (it.findViewById<TextView>(R.id.headerTitle) ?: it.requireViewById<TextView>(R.id.notificationTitleTV)).text.toString() }
        )

        // Row 1 is the first notification, under yesterday's header.
        Screen.rows(list)[1].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sports week", dialog.requireViewById<TextView>(UikitR.id.dialogTitleTV).text.toString())
        assertEquals("Sports week starts next week.", dialog.requireViewById<TextView>(UikitR.id.dialogMessageTV).text.toString())
        assertEquals(day(-1), dialog.requireViewById<TextView>(UikitR.id.dialogTimeTV).text.toString())
        // its picture opens full screen
        dialog.requireViewById<View>(UikitR.id.dialogImage).performClick()
        val gallery = Screen.awaitStarted(FullScreenImageGalleryActivity::class.java)
        // The image path is joined to the stub server's base URL, so the gallery receives the full
        // address.
        assertEquals(listOf(server.baseUrl() + "uploads/banner.png"), gallery.getStringArrayListExtra("KEY_IMAGES"))
    }
}
