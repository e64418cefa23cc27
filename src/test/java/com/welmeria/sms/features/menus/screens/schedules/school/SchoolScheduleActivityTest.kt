/*
 * Checks that the School Schedule shows one row for each school day, from Sunday to Friday, and
 * that a day's row shows its arrival, lunch break, school break and late assembly times.
 */
package com.welmeria.sms.features.menus.screens.schedules.school

import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolScheduleActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun studentSeesTheScheduleOfEachSchoolDay() {
        val screen = UserActions.open("student", "student123", "School Schedule")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppTestSupport.idleUntil(message = "the schedule") { list.adapter!!.itemCount == 6 }
        assertEquals(listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"),
            UserActions.texts(list, R.id.dayNameTV))
        // The Friday row is found by its day label. The expected times follow the order of the
        // listed view ids rather than clock order, and all are shown in 12-hour form.
        val friday = Screen.row(list, R.id.dayNameTV, "Friday")
        assertEquals(listOf("09:30 AM", "11:30 AM", "11:45 AM", "01:00 PM", "12:50 PM"),
            listOf(R.id.arrivalTimeTV, R.id.lunchBreakStartTimeTV, R.id.lunchBreakEndTimeTV, R.id.schoolBreakTimeTV,
                R.id.lateAssemblyTimeTV).map { friday.findViewById<android.widget.TextView>(it)!!.text.toString() })
    }
}
