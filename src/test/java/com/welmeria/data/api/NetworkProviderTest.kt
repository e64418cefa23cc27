package com.welmeria.data.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.welmeria.data.DataGraph
import com.welmeria.data.common.AuthUtils
import com.welmeria.data.entities.request.RawPasswordUpdateParams
import com.welmeria.data.entities.request.RawSignInParams
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.core.FormField
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkProviderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start() }
    private val graph = DataGraph(app, server.url("/").toString())

    @After
    fun tearDown() {
        server.shutdown()
        graph.database.close()
    }

    /** Runs the call off the main thread (as the repositories do) and returns its error. */
    private fun <T> errorOf(call: Single<T>): AppErrorException {
        val observer = call.subscribeOn(Schedulers.io()).test()
        assertTrue(observer.await(10, TimeUnit.SECONDS))
        return observer.errors().single() as AppErrorException
    }

    private fun reply(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun a401OnAnAuthenticatedCallResetsTheSessionButAWrongPasswordDoesNot() {
        val token = DataGraph.token()
        graph.sessionStore.storeSingular(SessionEntity(token, "student")).blockingAwait()

        reply(401, """{"code":401,"message":"Invalid username or password"}""")
        val wrongPassword = errorOf(graph.proxy.login(RawSignInParams("student", "bad", "fcm-1")))
        assertEquals(AppErrorException.Kind.HTTP, wrongPassword.kind)
        assertEquals(401, wrongPassword.code)
        assertEquals("Invalid username or password", wrongPassword.message)
        val login = server.takeRequest()
        assertTrue(login.body.readUtf8().let { it.contains("\"username\":\"student\"") && it.contains("\"fcm_token\":\"fcm-1\"") })
        assertEquals(token, graph.sessionManager["SESSION_CACHE"]?.cachedObject()?.accessToken)

        reply(401, """{"code":401,"message":"Token expired"}""")
        assertEquals(401, errorOf(graph.proxy.getMenus()).code)
        assertEquals(token, server.takeRequest().getHeader("Token"))
        val live = graph.sessionStore.getSingular("SESSION_CACHE").blockingFirst()
        assertTrue(AuthUtils.isSessionExpired(live))
        val expired = graph.sessionStore.getSingular("expired").blockingFirst().get()
        assertTrue(expired.isExpired)
        assertEquals(token, expired.accessToken)

        // the reset session sends no (empty) Token header
        reply(200, """{"code":200,"data":[]}""")
        graph.proxy.getMenus().subscribeOn(Schedulers.io()).blockingGet()
        assertNull(server.takeRequest().getHeader("Token"))
    }

    @Test
    fun fieldErrorsOfA422ReachTheCaller() {
        graph.sessionStore.storeSingular(SessionEntity(DataGraph.token(), "student")).blockingAwait()
        reply(422, """{"code":422,"message":"Validation failed","errors":[{"field_name":"new_password","message":"Too short"}]}""")

        val error = errorOf(graph.proxy.changePassword(RawPasswordUpdateParams("old", "new", "new")))

        assertEquals(AppErrorException.Kind.HTTP, error.kind)
        assertEquals(422, error.code)
        assertEquals("Validation failed", error.message)
        assertEquals(listOf(FormField("new_password", "Too short")), error.error.get().fieldError)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, listOf("current_password", "new_password", "confirm_password").all { body.contains("\"$it\"") })
        // a field error is no reason to end the session
        assertFalse(AuthUtils.isSessionExpired(graph.sessionStore.getSingular("SESSION_CACHE").blockingFirst()))
    }

    @Test
    fun failuresReachTheCallerAsTheirKinds() {
        reply(200, "<html>not json</html>")
        assertEquals(AppErrorException.Kind.BAD_RESPONSE, errorOf(graph.proxy.getEvents()).kind)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertEquals(AppErrorException.Kind.DISCONNECTED, errorOf(graph.proxy.getEvents()).kind)
        assertEquals(1, server.requestCount)

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        server.shutdown()
        assertEquals(AppErrorException.Kind.NETWORK, errorOf(graph.proxy.getEvents()).kind)
    }
}
