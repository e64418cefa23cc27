/*
 * Covers messaging as seen by the student and the teacher. That means the thread list and its
 * paging end, the opponent list with class and section filters, and one conversation's history,
 * refresh, sends and pushes. newMessage opens the threads screen and then its opponents screen,
 * and conversationWith taps a name there to reach the conversation. rows reads each visible
 * message by adapter position, and time reads a row's sent time so a send can be awaited. push
 * hands a built FCMService the data that a push would carry.
 */
package com.welmeria.sms.features.menus.screens.message

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.RemoteMessage
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.core.services.FCMService
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationActivity
import com.welmeria.sms.features.menus.screens.message.opponents.MessageOpponentsActivity
import com.welmeria.sms.features.menus.screens.message.thread.MessageThreadActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun threadsShowTheLastMessageOfEachConversationAndPagingEnds() {
        val screen = UserActions.open("student", "student123", "Messages")
        assertTrue(screen is MessageThreadActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppTestSupport.idleUntil(message = "the threads and the end of paging") {
            // The end-of-paging footer shows only after the last page has loaded. This therefore
            // waits for every thread, not just the first page.
            screen.findViewById<View>(com.chad.library.R.id.load_more_load_end_view)?.visibility == View.VISIBLE
        }
        // One row per conversation, each with the other person's name and the last message
        // exchanged.
        assertEquals(listOf("Bikash Rai", "Sunita Devi Karki"), UserActions.texts(list, R.id.senderNameTV))
        assertEquals(listOf("Your poem notes were very good.", "Okay, miss. I will."),
                UserActions.texts(list, R.id.messageSubjectTV))
    }

    @Test
    fun aStudentWritesToStaffWithoutFilter() {
        val opponents = newMessage("student", "student123")
        // A student gets no class or section filter views.
        assertEquals(0, opponents.findViewById<android.view.ViewGroup>(R.id.classSectionContainer)!!.childCount)
        assertEquals(listOf("Sunita Devi Karki", "Bikash Rai", "Ramesh Adhikari"), names(opponents))
    }

    @Test
    fun staffFilterOpponentsByClassAndSection() {
        val opponents = newMessage("teacher", "teacher123")
        // everyone but the teacher and the driver
        assertEquals(listOf("Aarav Kumar Shrestha", "Sita Gurung", "Hari Bahadur Thapa", "Nisha Magar", "Kiran Lama",
                "Bikash Rai", "Ramesh Adhikari"), names(opponents))
        // Picking a class narrows the list to that class's students and drops the staff.
        UserActions.pick(opponents.findViewById(R.id.classAutoComplete)!!, "Class 9")
        AppTestSupport.idleUntil(message = "the students of class 9") {
            names(opponents) == listOf("Aarav Kumar Shrestha", "Sita Gurung", "Hari Bahadur Thapa", "Nisha Magar")
        }
        UserActions.pick(opponents.findViewById(R.id.sectionAutoComplete)!!, "B")
        // Section B of Class 9 leaves a single student.
        AppTestSupport.idleUntil(message = "the students of class 9 B") { names(opponents) == listOf("Nisha Magar") }
    }

    @Test
    fun theConversationLoadsHistorySendsTextAndAFileAndShowsAPushedMessage() {
        val screen = conversationWith("Sunita Devi Karki")
        // The stored history between the two users holds two messages.
        AppTestSupport.idleUntil(message = "the history") { rows(screen).size == 2 }
        // newest at the bottom (adapter position 0)
        assertEquals(listOf("me: Okay, miss. I will.", "them: Please bring your lab copy tomorrow."), rows(screen))

        // a message arrives at the server in the same second as the last one; pulling down loads the
        // conversation again, with the later message (higher id) newest
        val created = server.state().find("messages", "message_id", 2)["created"].asString
        // Stored as sent by user 201 to the student, 101, in the server's own record shape.
        server.state().list("messages").add(com.google.gson.JsonParser.parseString(
                """{"message_id": 90, "sender_id": 201, "receiver_id": 101, "title": "And the ruler.",
                   "status": "unread", "created": "$created"}""").asJsonObject)
        // The refresh is triggered by calling the layout's listener directly, as no touch gesture
        // is simulated.
        pullDown(screen.findViewById(R.id.swipeToRefresh)!!)
        AppTestSupport.idleUntil(message = "the reloaded history") { rows(screen).size == 3 }
        // Position 0 is the newest message, so the added message now leads.
        assertEquals("them: And the ruler.", rows(screen).first())

        screen.findViewById<EditText>(R.id.edtMessage)!!.setText("I will bring both.")
        screen.findViewById<View>(R.id.sendBtn)!!.performClick()
        AppTestSupport.idleUntil(message = "the sent text") {
            // The sent row appears and shows Sending... until the server answers, so the wait
            // covers both the row and its time.
            rows(screen).firstOrNull() == "me: I will bring both." && time(screen, 0) != "Sending..."
        }
        val sent = server.state().list("messages").last()
        // Stored with the student, 101, as sender and 201 as receiver.
        assertEquals(listOf(101L, 201L, "I will bring both."),
                listOf(sent["sender_id"].asLong, sent["receiver_id"].asLong, sent["title"].asString))

        shadowOf(AppTestSupport.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // A small PDF placed in Download for the picker to list.
        File(downloads.apply { mkdirs() }, "timetable.pdf").writeText("%PDF-1.4\n%%EOF\n")
        screen.findViewById<View>(R.id.attachBtn)!!.performClick()
        // The attach button starts a picker for a result. The test launches that intent itself,
        // checks the first entry and presses Done. It then hands the picker's result code and
        // intent back to the conversation.
        val pickRequest = shadowOf(screen).nextStartedActivityForResult
        val picker = AppTestSupport.launch(pickRequest.intent)
        findAll(picker.window.decorView, ListView::class.java).single().setItemChecked(0, true)
        findAll(picker.window.decorView, Button::class.java).first { it.text == "Done" }.performClick()
        shadowOf(screen).receiveResult(pickRequest.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppTestSupport.idleUntil(message = "the sent file") {
            // A file row shows its name in brackets, and the pattern allows anything before
            // timetable.pdf.
            rows(screen).firstOrNull().orEmpty().matches(Regex("me: \\[.*timetable.pdf]")) && time(screen, 0) != "Sending..."
        }
        val file = server.state().list("messages").last()
        // The stored message keeps the uploaded file under content, and that value ends in .pdf.
        assertTrue(file["content"].asString.endsWith(".pdf"))

        // a push of this conversation shows; one of another conversation does not
        push("""{"id": 202, "first_name": "Bikash", "last_name": "Rai"}""", "Poem day is Friday.")
        // The second push comes from 201, the open conversation's other side; the wait below
        // expects only this one to appear.
        push("""{"id": 201, "first_name": "Sunita", "middle_name": "Devi", "last_name": "Karki"}""", "See you tomorrow.")
        AppTestSupport.idleUntil(message = "the pushed message") { rows(screen).getOrNull(2) == "them: See you tomorrow." }
        // Six rows: two stored, one pulled in by the refresh, the sent text, the sent file and the
        // accepted push.
        assertEquals(6, screen.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    /** What the app's push service receives when [sender] writes [text] to the student. */
    private fun push(sender: String, text: String) {
        // Robolectric builds and creates the service, which then gets a RemoteMessage whose data
        // holds a title, a message and a JSON payload. The payload's sender object is what the
        // conversation screen matches against.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
                "title" to "New message", "message" to text,
                "payload" to """{"id": "91", "type": "message", "message": {"message_id": 91, "title": "$text",
                    "status": "unread", "created": "2000-01-01T11:00:00+05:45", "sender": $sender,
                    "receiver": {"id": 101, "first_name": "Aarav", "middle_name": "Kumar", "last_name": "Shrestha"}}}""")))
    }

    private fun newMessage(username: String, password: String): Activity {
        val threads = UserActions.open(username, password, "Messages")
        // The button starts the opponents screen as a new activity.
        threads.findViewById<View>(R.id.newMessageBtn)!!.performClick()
        val opponents = AppTestSupport.launchNextStarted()
        assertTrue(opponents is MessageOpponentsActivity)
        // The opponents load from the server, so this waits for a non-empty list.
        AppTestSupport.idleUntil(message = "the opponents") { names(opponents).isNotEmpty() }
        return opponents
    }

    private fun conversationWith(name: String): Activity {
        val opponents = newMessage("student", "student123")
        // Only rows laid out as children are searched, so the wanted name must already be on
        // screen.
        val list = opponents.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.senderNameTV)!!.text == name }.performClick()
        val screen = AppTestSupport.launchNextStarted()
        assertTrue(screen is MessageConversationActivity)
        return screen
    }

    private fun names(screen: Activity) =
            UserActions.texts(screen.findViewById(R.id.recyclerView)!!, R.id.senderNameTV)

    /** Each message on screen by adapter position: who wrote it and its text (or "[file name]"). */
    private fun rows(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Positions without a view holder, such as rows scrolled out of view, are skipped, so the
        // result can be shorter than itemCount.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@mapNotNull null
            // A visible sender container marks a message the user wrote; otherwise the received
            // views are read.
            val mine = row.findViewById<View>(R.id.senderContainer)!!.visibility == View.VISIBLE
            val text = row.findViewById<TextView>(if (mine) R.id.sendTextView else R.id.receivedTextView)!!
            // When the file view is visible it wins over the text, and its text is shown in
            // brackets.
            val file = row.findViewById<TextView>(if (mine) R.id.sendFileTextView else R.id.receivedFileTextView)!!
            (if (mine) "me: " else "them: ") +
                    if (file.visibility == View.VISIBLE) "[${file.text}]" else text.text.toString()
        }
    }

    /**
     * Returns null while the given position has no view holder yet.
     */
    private fun time(screen: Activity, position: Int): String? =
            screen.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(position)
                    ?.itemView?.findViewById<TextView>(R.id.sentTimeTextView)?.text?.toString()

    /** A pull on the list: what the layout calls once the finger lets go far enough down. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // SwipeRefreshLayout keeps its listener in a private field, which is read here by
        // reflection. The trailing idle lets the reload start.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppTestSupport.idleUntil { true }
    }

    /**
     * A depth-first walk of the view tree that collects every view of the given type, including
     * the root.
     */
    private fun <T : View> findAll(root: View, type: Class<T>): List<T> =
            if (type.isInstance(root)) listOf(type.cast(root)!!)
            else (root as? android.view.ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { findAll(group.getChildAt(it), type) }
            } ?: emptyList()
}
