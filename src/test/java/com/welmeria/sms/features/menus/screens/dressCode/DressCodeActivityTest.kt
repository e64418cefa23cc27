/*
 * Drives the dress code screen under Robolectric against a stub server. Each test first reshapes
 * the server's stored data through the rule, then signs in and opens the screen with UserActions.
 * It waits with AppTestSupport.idleUntil until the asynchronous load has reached the views, and
 * only then asserts. The first test covers the weekday tabs, the Friday page and the hand-off to
 * the full-screen gallery; the second covers the empty state.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.views.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DressCodeActivityTest {

    /**
     * JUnit builds a new instance of this class, and so of this rule, for each test.
     */
    @get:Rule
    val server = StubServerRule()

    @Test
    fun studentSeesATabPerWeekdayAndOpensAnImageFullScreen() {
        // the server's order is not the week's: the tabs still run Sunday to Friday
        server.state().list("dress_codes").reverse()
        val screen = UserActions.open("student", "student123", "Dress Code") as DressCodeActivity
        val tabs = screen.findViewById<TabLayout>(R.id.dressCodeTabs)!!
        // One tab per weekday from Sunday to Friday gives six. Waiting on the count, rather than
        // asserting at once, gives the load time to finish.
        AppTestSupport.idleUntil(message = "the weekday tabs") { tabs.tabCount == 6 }
        assertEquals(listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(5)!!.select()
        var list: RecyclerView? = null
        AppTestSupport.idleUntil(message = "the Friday page") {
            // The tag "f5" pairs with position 5, which was selected above. The lookup is repeated
            // inside the wait because the page may not exist right after the tab changes.
            list = screen.supportFragmentManager.findFragmentByTag("f5")?.view?.findViewById(R.id.dressCodeRecyclerView)
            list?.adapter?.itemCount == 1
        }
        assertEquals(listOf("House dress"), UserActions.texts(list!!, R.id.dressCode))
        assertEquals(listOf("All"), UserActions.texts(list!!, R.id.gender))

        Screen.row(list!!, R.id.dressCode, "House dress").findViewById<View>(R.id.dressCodeImageView)!!.performClick()
        val gallery = AppTestSupport.launchNextStarted() as FullScreenImageGalleryActivity
        // The gallery receives the image path joined to the stub server's base URL, as the only
        // entry under KEY_IMAGES.
        assertEquals(listOf(server.baseUrl() + "uploads/photo.png"), gallery.intent.getStringArrayListExtra("KEY_IMAGES"))
        assertEquals(1, gallery.findViewById<ViewPager>(com.welmeria.uikit.R.id.viewPager)!!.adapter!!.count)
        // The title counts the current image over the total, here 1 of 1.
        assertEquals("1/1", gallery.supportActionBar!!.title)
    }

    @Test
    fun noDressCodesShowsTheServersEmptyMessage() {
        // With the list emptied, the server returns no dress codes, so the screen shows the
        // server's message and builds no tabs.
        server.state().list("dress_codes").clear()
        val screen = UserActions.open("student", "student123", "Dress Code")
        val errorView = screen.findViewById<ErrorView>(R.id.errorView)!!
        AppTestSupport.idleUntil(message = "the empty message") {
            Screen.texts(errorView).contains("Dress Codes not available.")
        }
        assertEquals(0, screen.findViewById<TabLayout>(R.id.dressCodeTabs)!!.tabCount)
    }
}
