/*
 * Checks that the session store keeps live and expired sessions under separate keys and persists
 * both. Each key is observed through an Rx test observer, so the test can count emissions per key
 * while storing a live session and then an expired one. It then builds a second DataGraph over the
 * same application to confirm what a fresh graph reads back.
 */
package com.welmeria.data.store

import android.app.Application
import com.welmeria.data.DataGraph
import com.welmeria.data.common.AuthUtils
import com.welmeria.domain.entities.SessionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {

    @Test
    fun sessionsAreWatchedAndKeptUnderTheirKeys() {
        // Both graphs share this application, which is why the second DataGraph sees what the
        // first one stored.
        val app = RuntimeEnvironment.getApplication()
        val graph = DataGraph(app, "http://127.0.0.1:9/")
        // test() subscribes at once and records every emission, so values() grows with each change
        // the store pushes for this key.
        val live = graph.sessionStore.getSingular("SESSION_CACHE").test()
        val expired = graph.sessionStore.getSingular("expired").test()
        // nothing stored yet: the application's observer sees an expired (absent) session
        assertTrue(live.values().single().isEmpty)

        // The same token is used for the live and the expired session, so the restarted graph can
        // be checked against it.
        val token = DataGraph.token()
        graph.sessionStore.storeSingular(SessionEntity(token, "student")).blockingAwait()
        assertFalse(AuthUtils.isSessionExpired(live.values().last()))
        // Storing a live session does not emit to the "expired" key, which still holds only its
        // initial value.
        assertEquals(1, expired.values().size)

        // a session marked expired goes to "expired" and leaves the live one as it was
        graph.sessionStore.storeSingular(SessionEntity(token, "student", true)).blockingAwait()
        // Two values means the initial empty one plus the live session; the expired store added no
        // third emission here.
        assertEquals(2, live.values().size)
        assertTrue(expired.values().last().get().isExpired)

        // after a restart both are read back from the preferences
        val restarted = DataGraph(app, "http://127.0.0.1:9/")
        assertEquals(token, restarted.sessionStore.getSingular("SESSION_CACHE").blockingFirst().get().accessToken)
        assertTrue(restarted.sessionStore.getSingular("expired").blockingFirst().get().isExpired)
        // The restarted graph's token store is expected to return 42L.
        assertEquals(42L, restarted.tokenStore.id())
    }
}
