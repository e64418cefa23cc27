/*
 * Calls FCMService directly, as Firebase would, and checks the results through Robolectric's
 * NotificationManager shadow and the stub server. A push's data map carries a title, an HTML
 * message and a JSON payload. The payload's type picks the screen the notification opens, and its
 * id travels as the ID extra; a type with no screen falls back to the splash screen. A chat push
 * carrying a full message object must appear in the open conversation. A token handed to the
 * service must reach the server at the next sign-in.
 */
package com.welmeria.sms.core.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationActivity
import com.welmeria.sms.features.splash.SplashActivity
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Each push builds a fresh service through Robolectric, so its lifecycle has run before
     * onMessageReceived. The pairs become the RemoteMessage data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(FCMService::class.java).onMessageReceived(RemoteMessage(mapOf(*data)))

    private fun notifications() =
        shadowOf(AppTestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aPushedMessageBecomesANotificationThatOpensTheScreenItsTypeNames() {
        AppTestSupport.signIn("student", "student123")
        push("title" to "New assignment", "message" to "<b>Essay</b> due Friday", "payload" to """{"id":"5","type":"assignment"}""")

        // single() fails if the push posted no notification or more than one.
        val notification = notifications().single()
        assertEquals("New assignment", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The markup is stripped for the notification text: "<b>Essay</b> due Friday" shows as
        // "Essay due Friday".
        assertEquals("Essay due Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped by the PendingIntent, so its component and extras can
        // be read without sending it.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AssignmentActivity::class.java.name, opens.component!!.className)
        assertEquals("5", opens.getStringExtra("ID"))
        assertTrue(AppTestSupport.launch(opens) is AssignmentActivity)
        // a second push for the same screen opens its own item
        push("title" to "Another assignment", "message" to "Poem", "payload" to """{"id":"6","type":"assignment"}""")
        // Found by title instead of single(), because the first notification is still posted. Its
        // ID of 6 shows it carries its own extras, not the first one's.
        val second = notifications().single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Another assignment" }
        assertEquals("6", shadowOf(second.contentIntent).savedIntent.getStringExtra("ID"))

        // a type without a screen opens the app's start
        push("title" to "Hello", "message" to "Welcome", "payload" to """{"type":"unknown"}""")
        val fallback = notifications().single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Hello" }
        // This payload has no id, and its type names no screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(fallback.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aPushedChatMessageShowsInTheOpenConversation() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val threads = AppTestSupport.launch(Screen.openMenu(dashboard, "Messages")).requireViewById<RecyclerView>(R.id.recyclerView)
        AppTestSupport.idleUntil(message = "the conversations") { Screen.rows(threads).isNotEmpty() }
        Screen.row(threads, R.id.senderNameTV, "Sunita Devi Karki").performClick()
        val conversation = AppTestSupport.launch(Screen.awaitStarted(MessageConversationActivity::class.java))
        val messages = conversation.requireViewById<RecyclerView>(R.id.recyclerView)
        // Only received bubbles count; rows without a receivedTextView are dropped by mapNotNull.
        fun received() = Screen.rows(messages).mapNotNull { it.findViewById<TextView>(R.id.receivedTextView)?.text?.toString() }
        AppTestSupport.idleUntil(message = "the conversation") { "Please bring your lab copy tomorrow." in received() }

        // The message object in the form the payload carries it. created is the current time with
        // nanoseconds cut to zero.
        val message = """{"message_id":90,"title":"Exam moved to Monday.","content":null,"content_type":null,
            "status":"unread","created":"${OffsetDateTime.now().withNano(0)}",
            "sender":{"id":201,"first_name":"Sunita","last_name":"Karki","photo":null},
            "receiver":{"id":101,"first_name":"Aarav","last_name":"Shrestha","photo":null}}"""
        push("title" to "Sunita Karki", "message" to "Exam moved to Monday.", "payload" to """{"id":"90","type":"message","message":$message}""")

        // The conversation is already open, so the pushed message must show without the test
        // reloading anything.
        AppTestSupport.idleUntil(message = "the pushed message") { "Exam moved to Monday." in received() }
    }

    @Test
    fun aNewTokenIsSentAtTheNextSignIn() {
        // The token is handed over before anyone signs in. The server's stored user must hold it
        // after the sign-in.
        Robolectric.setupService(FCMService::class.java).onNewToken("fcm-token-1")
        AppTestSupport.signIn("student", "student123")
        assertEquals("fcm-token-1", server.state().user("student").get("fcm_token").asString)
    }
}
