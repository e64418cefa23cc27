package com.welmeria.data.repository

import android.app.Application
import com.welmeria.data.DataGraph
import com.welmeria.data.common.AuthUtils
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.entities.params.LoginParams
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
class UserRepositoryTest {

    private val server = MockWebServer().apply { start() }
    private val graph = DataGraph(RuntimeEnvironment.getApplication(), server.url("/").toString())
    private val repository = graph.userRepository()

    @After
    fun tearDown() {
        server.shutdown()
        graph.database.close()
    }

    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun signInStoresTheSessionAndTheProfileIsCachedOnEveryFetch() {
        val token = DataGraph.token(role = "teacher", id = 42)
        reply("""{"code":200,"message":"Logged in","data":{"token":"$token"}}""")

        repository.login(LoginParams("teacher", "teacher123", null)).blockingGet()

        assertFalse(AuthUtils.isSessionExpired(graph.sessionStore.getSingular("SESSION_CACHE").blockingFirst()))
        assertEquals("teacher", graph.tokenStore.role())

        val profile = """{"code":200,"data":{"first_name":"Sita","last_name":"Rai","guardian_details":
            [{"first_name":"Ram","last_name":"Rai","relation":"Father"}]}}"""
        reply(profile)
        reply(profile)
        repository.fetchProfile().blockingAwait()
        repository.fetchProfile().blockingAwait()

        val cached = repository.getProfile().blockingFirst().get()
        assertEquals(42L, cached.userId)
        assertEquals("teacher", cached.username)
        assertTrue(cached.active)
        assertEquals("Father", cached.guardianDetails.single().relation)
    }

    @Test
    fun changingThePasswordGivesTheServersMessageAndSignsOut() {
        val token = DataGraph.token()
        graph.sessionStore.storeSingular(SessionEntity(token, "student")).blockingAwait()
        reply("""{"code":200,"message":"Password changed"}""")
        reply("""{"code":200,"message":"Logged out"}""")

        val message = repository.changePassword(ChangePasswordParams("old", "New@1234", "New@1234")).blockingGet()

        assertEquals("Password changed", message)
        server.takeRequest()
        assertEquals("/api/logout", server.takeRequest().path)
        assertTrue(AuthUtils.isSessionExpired(graph.sessionStore.getSingular("SESSION_CACHE").blockingFirst()))
        assertEquals(token, graph.sessionStore.getSingular("expired").blockingFirst().get().accessToken)
    }
}
