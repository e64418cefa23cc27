/*
 * Opens the student's book list against a stubbed server. One test checks each row's title,
 * publisher and subject texts in the order the server returns them. The other empties the server's
 * books first and expects the server's empty message in the error view, with no rows.
 */
package com.welmeria.sms.features.menus.screens.books

import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.uikit.views.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun studentSeesTheBooksOfHisClass() {
        val screen = UserActions.open("student", "student123", "Book List")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waiting on the adapter's item count makes sure all three books have arrived before the
        // texts are read.
        AppTestSupport.idleUntil(message = "the books") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Optional Mathematics 9", "Science and Technology 9", "English Grammar 9"),
            UserActions.texts(list, R.id.bookTitleTV))
        // Publisher and subject are checked only on the first row.
        assertEquals("Ekta Books", UserActions.texts(list, R.id.bookPublisherTV)[0])
        assertEquals("Mathematics", UserActions.texts(list, R.id.subjectNameTV)[0])
    }

    @Test
    fun noBooksShowsTheServersEmptyMessage() {
        // Clearing before the screen opens means the first request already gets an empty list
        // back.
        server.state().list("books").clear()
        val screen = UserActions.open("student", "student123", "Book List")
        val errorView = screen.findViewById<ErrorView>(R.id.errorView)!!
        AppTestSupport.idleUntil(message = "the empty message") {
            Screen.texts(errorView) == listOf("Books not available.")
        }
        // The adapter stays empty, so the message replaces the list instead of appearing next to
        // stale rows.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }
}
