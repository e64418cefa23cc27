/*
 * Exercises the app's use cases as its view models receive them, against a StubApiServer. Each
 * test starts the server, launches the app, and takes the login screen's view model factory. It
 * creates view models from that factory and pulls their use cases out by reflection. Failures are
 * checked for the AppErrorException kind, code and message, and successes by the sessions kept
 * under "SESSION_CACHE" and "expired" or by the lists the screens observe.
 */
package com.welmeria.data.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmeria.data.common.AuthUtils
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.core.FormField
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.usecase.IAssignmentCreateUseCase
import com.welmeria.domain.usecase.IChangePasswordUseCase
import com.welmeria.domain.usecase.ISectionUseCase
import com.welmeria.domain.usecase.ISignInUseCase
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.auth.LoginViewModel
import com.welmeria.sms.features.menus.screens.assignment.create.AssignmentCreateViewModel
import com.welmeria.sms.features.menus.screens.assignment.listing.AssignmentsViewModel
import com.welmeria.sms.features.menus.screens.changePassword.ChangePasswordViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubApiServer
import java.util.concurrent.TimeUnit

/**
 * The data layer as the running app's Dagger graph provides it (the use cases the graph hands to
 * the screens' view models), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class UseCasesTest {

    /**
     * Started fresh for every test in start() and stopped in stop().
     */
    private lateinit var server: StubApiServer
    /**
     * Taken from the LoginActivity, so every view model below is built by the same factory the
     * running app uses.
     */
    private lateinit var factory: ViewModelProvider.Factory

    @Before
    fun start() {
        // The server starts first, so the sms.api.url property is already set when the launcher
        // and login screen are created.
        server = AppTestSupport.startServer()
        AppTestSupport.launchLauncher()
        // Fails with a ClassCastException if the launcher opened anything other than
        // LoginActivity, for example when a session is still stored.
        factory = (AppTestSupport.launchNextStarted() as LoginActivity).viewModelFactory
    }

    @After
    fun stop() {
        server.stop()
    }

    /** The use case the graph gives the view model [type] as its constructor argument [field]. */
    private inline fun <reified T> useCase(type: Class<out ViewModel>, field: String): T = useCase(factory.create(type), field)

    /**
     * Reads the private field named [field] by reflection, so the name must match the view model's
     * property exactly. Because T is reified, the cast is checked, and a wrong type throws a
     * ClassCastException here rather than later.
     */
    private inline fun <reified T> useCase(model: ViewModel, field: String): T =
        model.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(model) as T

    /**
     * Subscribes on the io scheduler and waits up to 10 seconds; the assertion fails if the call
     * has not ended by then. single() requires exactly one error, and the cast requires it to be
     * an AppErrorException.
     */
    private fun <T> errorOf(call: Single<T>): AppErrorException {
        val observer = call.subscribeOn(Schedulers.io()).test()
        assertTrue(observer.await(10, TimeUnit.SECONDS))
        return observer.errors().single() as AppErrorException
    }

    /**
     * Takes only the current value of the key's stream: the live session by default, or the one
     * kept under "expired".
     */
    private fun session(key: String = "SESSION_CACHE") = AppTestSupport.app.sessionStore.getSingular(key).blockingFirst()

    /**
     * Blocks until the login completes and returns its result, whose accessToken the password test
     * reads.
     */
    private fun signIn(user: String, password: String) =
        useCase<ISignInUseCase>(LoginViewModel::class.java, "userUseCase").login(LoginParams(user, password, "")).blockingGet()

    @Test
    fun failuresReachTheCallerAsTheKindsTheScreensExpect() {
        // The sign-in comes first so that a live session exists, and the later checks can show
        // that failures leave it untouched.
        signIn("teacher", "teacher123")
        val signIn = useCase<ISignInUseCase>(LoginViewModel::class.java, "userUseCase")
        val wrong = errorOf(signIn.login(LoginParams("teacher", "nope", "")))
        // One list comparison checks the kind, the status code and the message together.
        assertEquals(listOf(AppErrorException.Kind.HTTP, 401, "Invalid username or password"), listOf(wrong.kind, wrong.code, wrong.message))
        // a refused sign-in leaves the signed-in session as it was
        assertFalse(AuthUtils.isSessionExpired(session()))

        val changePassword = useCase<IChangePasswordUseCase>(ChangePasswordViewModel::class.java, "changePasswordUseCase")
        // "abc" is shorter than the server's 6-character minimum, so the server refuses it with a
        // 422 that names the field.
        val field = errorOf(changePassword.changePassword(ChangePasswordParams("teacher123", "abc", "abc")))
        assertEquals(listOf(AppErrorException.Kind.HTTP, 422), listOf(field.kind, field.code))
        assertEquals(listOf(FormField("new_password", "The new password must be at least 6 characters.")), field.error.get().fieldError)
        assertFalse(AuthUtils.isSessionExpired(session()))

        // The connectivity manager is shadowed, so the network state the app sees is set directly
        // by the test.
        val connectivity = shadowOf(AppTestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // With the active network disconnected, the login fails as DISCONNECTED.
        assertEquals(AppErrorException.Kind.DISCONNECTED, errorOf(signIn.login(LoginParams("teacher", "teacher123", ""))).kind)
        // no network at all, as in airplane mode, is the same
        connectivity.setActiveNetworkInfo(null)
        assertEquals(AppErrorException.Kind.DISCONNECTED, errorOf(signIn.login(LoginParams("teacher", "teacher123", ""))).kind)
        // Connectivity is restored before the server is stopped, so this failure comes from the
        // refused connection and is reported as NETWORK instead of DISCONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        server.stop()
        assertEquals(AppErrorException.Kind.NETWORK, errorOf(signIn.login(LoginParams("teacher", "teacher123", ""))).kind)
    }

    @Test
    fun changingThePasswordGivesTheServersMessageAndEndsTheSession() {
        // The token is kept so the test can check that the same session moves to the "expired"
        // key.
        val token = signIn("teacher", "teacher123").accessToken
        val changePassword = useCase<IChangePasswordUseCase>(ChangePasswordViewModel::class.java, "changePasswordUseCase")

        val message = changePassword.changePassword(ChangePasswordParams("teacher123", "secret77", "secret77")).blockingGet()

        assertEquals("Password changed successfully", message)
        // The server's own state confirms that the new password was stored for the user.
        assertEquals("secret77", server.state().user("teacher").get("password").asString)
        // A successful change ends the live session, and the same token is then kept under
        // "expired".
        assertTrue(AuthUtils.isSessionExpired(session()))
        assertEquals(token, session("expired").get().accessToken)
    }

    @Test
    fun cachedListsSurviveASecondFetchAndACreatedAssignmentIsListed() {
        signIn("teacher", "teacher123")
        // the class and section pickers' view model, which first loads the classes
        val picker = factory.create(ClassSectionViewModel::class.java)
        // Waits until the picker has loaded a non-empty class list, then takes the section use
        // case from that same view model.
        AppTestSupport.idleUntil(message = "the classes") { picker.classes().value?.data?.orElse(null)?.isNotEmpty() == true }
        val sections = useCase<ISectionUseCase>(picker, "sectionUseCase")
        // Fetching class 1 twice must leave its cached sections as A and B, with no duplicates.
        // Fetching class 2 must not disturb the sections cached for class 1.
        sections.fetchSections(1).blockingAwait()
        sections.fetchSections(1).blockingAwait()
        sections.fetchSections(2).blockingAwait()
        assertEquals(listOf("A", "B"), sections.getSections(1).blockingFirst().map { it.section })
        assertEquals(listOf("A"), sections.getSections(2).blockingFirst().map { it.section })

        // a created assignment reaches the list the assignments screen shows
        val list = factory.create(AssignmentsViewModel::class.java)
        // Returns null until the list has data, and skips rows that have no assignment.
        fun titles() = list.assignments().value?.data?.orElse(null)?.mapNotNull { it.assignment?.title }
        AppTestSupport.idleUntil(message = "the assignments") { titles()?.isNotEmpty() == true }
        // Snapshot taken after the first load, so the count below measures only the created
        // assignment.
        val before = titles()!!
        val create = useCase<IAssignmentCreateUseCase>(AssignmentCreateViewModel::class.java, "assignmentCreateUseCase")
        create.createAssignment(AssignmentCreateParams("Essay", null, 1, 1, 11, "2030-01-09", null, "10:00", emptyList())).blockingGet()
        // The list grows by one without the test asking it to reload, which shows that the
        // observed list picks up the created assignment.
        AppTestSupport.idleUntil(message = "the new assignment") { titles()?.size == before.size + 1 }
        assertTrue("Essay" in titles()!!)
    }
}
