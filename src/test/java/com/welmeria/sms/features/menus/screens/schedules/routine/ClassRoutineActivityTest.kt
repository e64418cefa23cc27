/*
 * Checks that a student's Class Routine lists the periods of their own class and section. The test
 * waits for four rows before reading the subjects, the class label, the first period's start and
 * end times in 12-hour form, and that period's teacher.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine

import androidx.recyclerview.widget.RecyclerView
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
class ClassRoutineActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun studentSeesTheRoutineOfHisClassAndSection() {
        val screen = UserActions.open("student", "student123", "Class Routine")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppTestSupport.idleUntil(message = "the routine") { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("Mathematics", "Science", "English", "Nepali"), UserActions.texts(list, R.id.subjectNameTV))
        // The class name and the section are combined into one label, with the section in
        // brackets.
        assertEquals("Class: Class 9 (A)", UserActions.texts(list, R.id.classNameTV)[0])
        assertEquals(listOf("10:00 AM", "10:45 AM"),
            listOf(UserActions.texts(list, R.id.classStartTV)[0], UserActions.texts(list, R.id.classEndTV)[0]))
        assertEquals("Sunita Devi Karki", UserActions.texts(list, R.id.teacherNameTV)[0])
    }
}
