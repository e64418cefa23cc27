/*
 * Checks that a response body that is not JSON reaches the sign-in caller as an AppErrorException
 * of kind BAD_RESPONSE. A MockWebServer answers every request with an HTML body. The test points
 * the base URL at that server and launches the app under Robolectric. It then takes the sign-in
 * use case from the login view model, runs a login and waits for the error.
 */
package com.welmeria.data.api

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.usecase.ISignInUseCase
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.auth.LoginViewModel
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The one failure the stand-in server can't produce: a body that is not JSON. The app's own graph
 * talks to a MockWebServer here.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkProviderTest {

    /**
     * The server starts at construction, so its URL exists before the test reads it, and it is
     * shut down after each test.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("<html>not json</html>")
        }
        start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aBodyThatIsNotJsonReachesTheCallerAsABadResponse() {
        // The URL is set before launching so the network objects the app builds talk to this
        // server.
        System.setProperty(NetworkProvider.BASE_URL_PROPERTY, server.url("/").toString())
        AppTestSupport.launchLauncher()
        // The cast fails the test unless the next started activity is LoginActivity.
        val factory = (AppTestSupport.launchNextStarted() as LoginActivity).viewModelFactory
        // userUseCase is a private field of the view model and is read by reflection, so renaming
        // the field breaks this test.
        val signIn = LoginViewModel::class.java.getDeclaredField("userUseCase").apply { isAccessible = true }
            .get(factory.create(LoginViewModel::class.java)) as ISignInUseCase

        // test() subscribes and records the events. The io scheduler keeps the call off the test
        // thread.
        val observer = signIn.login(LoginParams("student", "student123", "")).subscribeOn(Schedulers.io()).test()

        // await returns false if no terminal event arrives within 10 seconds.
        assertTrue(observer.await(10, TimeUnit.SECONDS))
        // single() requires exactly one error, and the cast requires it to be an
        // AppErrorException.
        assertEquals(AppErrorException.Kind.BAD_RESPONSE, (observer.errors().single() as AppErrorException).kind)
    }
}
