/*
 * Checks the Exam Routine screen for an admin. The screen shows one tab per exam term from the
 * stub server, and each tab's page holds a class spinner and a routine list. The test waits for
 * the tabs, then for the first page's list, and then changes the spinner to confirm that the list
 * reloads for the chosen class.
 */
package com.welmeria.sms.features.menus.screens.routine

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamRoutineActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun adminSeesATabPerExamTermAndFiltersItByClass() {
        val screen = UserActions.open("admin", "admin123", "Exam Routine") as ExamRoutineActivity
        val tabs = screen.findViewById<TabLayout>(R.id.examRoutineTabs)!!
        AppTestSupport.idleUntil(message = "the exam term tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("First Terminal Examination", "Unit Test"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        var page: View? = null
        // The page fragment and its list fill in asynchronously, so the lambda stores the page in
        // the outer variable while it polls. The tag f0 is the tag ViewPager2 gives its first
        // page.
        AppTestSupport.idleUntil(message = "the first term's page") {
            page = screen.supportFragmentManager.findFragmentByTag("f0")?.view
            page?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 3
        }
        val classes = page!!.findViewById<Spinner>(R.id.classSpinner)!!
        val list = page!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Class 9", "Class 10"), (0 until classes.adapter.count).map { classes.adapter.getItem(it) })
        assertEquals(listOf("Mathematics", "Science", "English"), UserActions.texts(list, R.id.subjectNameTV))

        // Selecting Class 10 reduces the first term's routine to a single subject held on Sunday.
        classes.setSelection(1)
        AppTestSupport.idleUntil(message = "Class 10's routine") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("English"), UserActions.texts(list, R.id.subjectNameTV))
        assertEquals(listOf("Sunday"), UserActions.texts(list, R.id.dayNameTV))
    }
}
