/*
 * A single test opens the Contacts menu as a student and checks the listed teachers' names, phone
 * numbers and email addresses. All of them must appear in the order the stubbed server returns
 * them.
 */
package com.welmeria.sms.features.menus.screens.contact

import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theContactsMenuListsTheTeachers() {
        val screen = UserActions.open("student", "student123", "Contacts")
        assertTrue(screen is ContactsActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The wait needs only one item; the equality checks below then need both teachers present
        // and in order.
        AppTestSupport.idleUntil(message = "the teachers") { list.adapter!!.itemCount > 0 }
        // Phone and email lists line up with the names by row position.
        assertEquals(listOf("Sunita Devi Karki", "Bikash Rai"), UserActions.texts(list, R.id.nameTV))
        assertEquals(listOf("9800000201", "9800000202"), UserActions.texts(list, R.id.phoneTV))
        assertEquals(listOf("sunita@sunrise-school.example", "bikash@sunrise-school.example"),
                UserActions.texts(list, R.id.emailTV))
    }
}
