/*
 * Opens My Profile for a student and for a teacher and compares the labelled fields with the
 * accounts seeded in StubServerRule. The private open helper signs in, checks that the screen is a
 * ProfileActivity and waits for the profile container to become visible; text reads any TextView
 * by its id. A student sees school fields and a guardian list, while staff see department and
 * designation with the school fields hidden.
 */
package com.welmeria.sms.features.menus.screens.profile.student

import android.app.Activity
import android.view.View
import android.widget.TextView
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
class ProfileActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun aStudentSeesTheirSchoolFieldsAndGuardians() {
        val screen = open("student", "student123")
        assertEquals("Aarav Kumar Shrestha", text(screen, R.id.fullName))
        // The date of birth shows the AD date followed by its BS form in brackets.
        assertEquals(listOf("Class 9", "A", "5", "REG-2078-0101", "2010-05-18 AD (2067-02-04 BS)", "Hindu", "Newar"),
                listOf(R.id.className, R.id.sectionName, R.id.rollNumber, R.id.registrationId, R.id.dob, R.id.religion,
                        R.id.caste).map { text(screen, it) })
        assertEquals(listOf("9800000101", "student", "Patan, Lalitpur", "B+"),
                listOf(R.id.contact, R.id.emailAddress, R.id.address, R.id.bloodGroup).map { text(screen, it) })
        // The department row belongs to staff and is hidden for a student.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.departmentContainer)!!.visibility)

        val guardians = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.guardianRecyclerView)!!
        // Each guardian row has its relation as a heading. The names keep two spaces where a name
        // has no middle part.
        assertEquals(listOf("FATHER DETAILS", "MOTHER DETAILS"), UserActions.texts(guardians, R.id.relation))
        assertEquals(listOf("Mahesh  Shrestha", "Rita  Shrestha"), UserActions.texts(guardians, R.id.guardianName))
        assertEquals(listOf("Engineer", "Nurse"), UserActions.texts(guardians, R.id.occupation))
    }

    @Test
    fun staffSeeDepartmentAndDesignationInsteadOfSchoolFields() {
        val screen = open("teacher", "teacher123")
        assertEquals("Sunita Devi Karki", text(screen, R.id.fullName))
        // The designation is read from the view with id destination.
        assertEquals(listOf("Mathematics", "Senior Teacher"), listOf(text(screen, R.id.department), text(screen, R.id.destination)))
        // For staff every school-only container is hidden, including the one that holds the
        // guardian list.
        for (container in listOf(R.id.registrationIdContainer, R.id.classNameContainer, R.id.sectionNameContainer,
                R.id.rollNumberContainer, R.id.dobContainer, R.id.religionContainer, R.id.casteContainer, R.id.guardianContainer)) {
            assertEquals(View.GONE, screen.findViewById<View>(container)!!.visibility)
        }
        // a field the server leaves out shows N/A
        assertEquals("N/A", text(screen, R.id.bloodGroup))
    }

    private fun open(username: String, password: String): Activity {
        val screen = UserActions.open(username, password, "My Profile")
        assertTrue(screen is ProfileActivity)
        // Waiting for the container to become visible keeps the field reads from running before
        // the profile has loaded.
        AppTestSupport.idleUntil(message = "the profile") {
            screen.findViewById<View>(R.id.profileContainer)!!.visibility == View.VISIBLE
        }
        return screen
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
}
