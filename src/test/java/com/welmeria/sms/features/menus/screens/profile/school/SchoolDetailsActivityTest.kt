/*
 * Robolectric tests open the school details screen through the stub server and check which tabs it
 * builds from the school record and what each page shows. Two tests change that record in
 * server.state(). The first removes the optional fields before opening, so only the About tab
 * should appear. The second removes the name so the first load fails, then puts the name back
 * before pressing retry.
 */
package com.welmeria.sms.features.menus.screens.profile.school

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSteps
import com.welmeria.uikit.views.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolDetailsActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun tabsShowAboutRulesIntroductionMessageAndStaffByDepartment() {
        val screen = UserActions.open("student", "student123", "About School")
        assertTrue(screen is SchoolDetailsActivity)
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)!!
        // Tabs appear only after the school loads, so the test waits for all five before reading
        // their labels.
        AppTestSupport.idleUntil(message = "the tabs") { tabs.tabCount == 5 }
        assertEquals(listOf("About", "Rules", "Introduction", "Message", "Staffs"),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Sunrise Secondary School", (screen as SchoolDetailsActivity).supportActionBar!!.title)

        // Selects a tab, waits until the fragment tagged "f" plus the position has a view, and
        // checks that the pager really moved to that page before returning the page's root view.
        fun page(position: Int): View {
            tabs.getTabAt(position)!!.select()
            AppTestSupport.idleUntil(message = "page $position") {
                screen.supportFragmentManager.findFragmentByTag("f$position")?.view != null
            }
            assertEquals(position, screen.findViewById<ViewPager2>(R.id.contentViewPager)!!.currentItem)
            return screen.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
        }
        // Reads a TextView's text as a String; the !! fails at once if the page lacks that id.
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

        val about = page(0)
        assertEquals(listOf("Jawalakhel, Lalitpur", "01-5550100", "2045 BS", "301234567", "info@sunrise-school.example"),
                listOf(R.id.address, R.id.contactNumber, R.id.establishedDate, R.id.panNumber, R.id.emailAddress).map { about.text(it) })
        assertTrue(page(1).text(R.id.rules).startsWith("1. Be in school by 9:45 AM."))
        assertTrue(page(2).text(R.id.introduction).startsWith("A co-educational secondary school"))
        assertTrue(page(3).text(R.id.message).startsWith("Welcome to Sunrise."))
        val staff = page(4).findViewById<RecyclerView>(R.id.staffRecyclerView)!!
        // Staff are grouped under department headers in this order, and each name lines up with
        // the designation in the same position below.
        assertEquals(listOf("Languages", "Mathematics", "Administration"), UserActions.texts(staff, R.id.staffHeaderTitle))
        // Names are compared exactly, doubled spaces included.
        assertEquals(listOf("Bikash  Rai", "Sunita Devi Karki", "Ramesh  Adhikari"), UserActions.texts(staff, R.id.staffName))
        assertEquals(listOf("(Teacher)", "(Senior Teacher)", "(Principal)"), UserActions.texts(staff, R.id.staffDesignation))
    }

    @Test
    fun onlyTheAboutTabShowsWhenTheSchoolGivesNothingElse() {
        // Changes to this record before the screen opens shape what the stub serves.
        val school = server.state().school()
        for (key in listOf("rules", "description", "message", "principal_photo")) school.remove(key)
        // With rules, description, message and photo removed and staff emptied, only the About
        // data is left.
        school.add("staff_details", com.google.gson.JsonArray())
        val screen = UserActions.open("student", "student123", "About School")
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)!!
        // Waits for any tab, so the assertion below sees the finished set rather than an empty
        // one.
        AppTestSupport.idleUntil(message = "the tabs") { tabs.tabCount > 0 }
        assertEquals(listOf("About"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun retryAfterAFailedFirstLoadShowsTheSchool() {
        val school = server.state().school()
        // The removed name is kept so it can be put back before the retry.
        val name = school.remove("name")
        val screen = UserActions.open("student", "student123", "About School") as SchoolDetailsActivity
        val errorView = screen.findViewById<ErrorView>(R.id.errorView)!!
        // The failed load leaves the error view in its form with a retry button.
        AppTestSupport.idleUntil(message = "the error") { errorView.viewType == ErrorView.ERROR_WITH_BUTTON }
        school.add("name", name)
        // The first button inside the error view is the retry; it is pressed after the name is
        // restored, so the second load succeeds.
        ScreenSteps.find<MaterialButton>(errorView).first().performClick()
        AppTestSupport.idleUntil(message = "the school after retry") { screen.supportActionBar!!.title == "Sunrise Secondary School" }
        // After the successful retry, the error view is hidden.
        assertEquals(View.GONE, errorView.visibility)
    }
}
