/*
 * Signs in through the stub server, then stores a session whose token has edited claims, and
 * checks how the app reacts. A token the server refuses, or one past its expiry, sends the user to
 * the login screen. It also checks which push topics the app subscribes for each role, and that
 * only "general" remains once the session ends. Topic state lives in the process-wide
 * FirebaseMessaging instance, so each test first unsubscribes from everything.
 */
package com.welmeria.sms.core

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welmeria.data.common.AuthUtils
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolApplicationTest {

    @get:Rule
    val server = StubServerRule()
    /**
     * A getter, so each read sees the current subscriptions; a wait loop can therefore observe
     * subscriptions made after it started.
     */
    private val topics get() = FirebaseMessaging.getInstance().subscribedTopics

    @Before
    fun unsubscribeAll() {
        // Runs before each test so topics left over from an earlier test cannot satisfy the
        // exact-set checks below.
        topics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
    }

    private fun session() = AppTestSupport.app.sessionStore.getSingular("SESSION_CACHE").blockingFirst()

    /** The signed-in token with its claims changed by [edit] (its signature then no longer fits). */
    private fun token(edit: (JsonObject) -> Unit): String {
        // The token is split as a JWT into three dot-separated Base64url parts. Only the middle
        // part, the claims, is decoded, edited and re-encoded without padding; the header and
        // signature are kept as they were.
        val parts = session().get().accessToken.split(".")
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject.also(edit)
        return parts[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().toByteArray()) + "." + parts[2]
    }

    @Test
    fun aTokenTheServerRejectsSendsTheUserBackToLogin() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        AppTestSupport.idleUntil(message = "the student topics") { topics == setOf("general", "1_student_notice", "1_event") }

        // the server no longer accepts the token the app holds
        val rejected = token { it.addProperty("username", "someone") }
        // The app observes the stored session. The tab switch that follows makes a server request
        // with the edited token.
        AppTestSupport.app.sessionStore.storeSingular(SessionEntity(rejected, "student")).blockingAwait()
        Screen.tab(dashboard, R.id.navigation_notifications)

        val login = AppTestSupport.launch(Screen.awaitStarted(LoginActivity::class.java))
        assertTrue(login is LoginActivity)
        // The refused session is marked expired in the main cache, and the same token is also kept
        // under the "expired" key.
        assertTrue(AuthUtils.isSessionExpired(session()))
        assertEquals(rejected, AppTestSupport.app.sessionStore.getSingular("expired").blockingFirst().get().accessToken)
    }

    @Test
    fun topicsFollowTheRoleAndAnExpiredTokenEndsTheSession() {
        AppTestSupport.signIn("teacher", "teacher123")
        AppTestSupport.idleUntil(message = "the teacher topics") {
            topics == setOf("general", "1_student_notice", "1_event", "1_teacher_notice")
        }

        // the token's time runs out
        val expired = token { it.addProperty("exp", System.currentTimeMillis() / 1000 - 60) }
        AppTestSupport.app.sessionStore.storeSingular(SessionEntity(expired, "teacher")).blockingAwait()

        // No screen action happens here. Storing the expired session alone must lead to the login
        // screen, after which only "general" stays subscribed.
        Screen.awaitStarted(LoginActivity::class.java)
        assertEquals(setOf("general"), topics)
    }
}
