/*
 * Helps tests run the app as a user would under Robolectric, where activities are not started on
 * their own. A test starts a StubApiServer, launches the launcher, and then launches whatever
 * activity the app last requested, step by step. idleUntil is the common way to wait: it runs the
 * main looper and sleeps briefly until a condition holds. StubServerRule wraps the same server
 * start and stop as a JUnit rule.
 */
package com.welmeria.sms

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.core.SchoolApplication
import com.welmeria.sms.features.auth.LoginActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubApiServer

/**
 * Shared support for tests that drive the app as a user would: the stand-in API server, the
 * activities Android would start, the login screen, and waiting for Rx work with the main looper
 * idled.
 */
object AppTestSupport {

    /**
     * The cast fails unless the test runs with SchoolApplication as its application.
     */
    val app: SchoolApplication get() = RuntimeEnvironment.getApplication() as SchoolApplication

    /** Starts the stand-in API server (fresh state from its seed) and points the app at it. */
    fun startServer(): StubApiServer {
        val server = StubApiServer.start()
        // Setting this property is the only step here that connects the app to the new server, so
        // it has to happen before the screens that call it are created.
        System.setProperty("sms.api.url", server.baseUrl())
        return server
    }

    /** Idles the main looper until [condition] holds; fails after [timeoutMillis]. */
    fun idleUntil(timeoutMillis: Long = 15_000, message: String = "condition", condition: () -> Boolean) {
        // The main looper is idled before each check, so main-thread work posted by background
        // calls runs between checks. The 10 ms sleep lets the io threads make progress. The
        // condition is checked before the deadline, so one that becomes true just at the deadline
        // still passes. With the default, the wait gives up after 15 000 ms.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $message")
            Thread.sleep(10)
        }
    }

    /** Creates, starts and resumes the activity [intent] names, as Android would. */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() creates, starts, resumes and makes the activity visible, and the idle that
        // follows runs what those callbacks posted.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The launcher activity of the manifest, launched. */
    fun launchLauncher(): Activity =
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The last activity the app asked to start (earlier requests are dropped), or null. */
    fun nextStartedActivity(): Intent? {
        // Drains the whole queue of start requests. If the app asked for A and then B, this
        // returns B, and a second call returns null until something new is requested.
        var last: Intent? = null
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return last
            last = next
        }
    }

    /** Launches the activity the app last asked to start; fails when it asked for none. */
    fun launchNextStarted(): Activity =
        launch(nextStartedActivity() ?: throw AssertionError("No activity was started"))

    /**
     * Signs in from the launcher: launches it, takes the login screen it opens and signs in there.
     * Returns the screen the app opens next.
     */
    fun signIn(username: String, password: String): Activity {
        launchLauncher()
        val login = launchNextStarted()
        // Guards against a stored session sending the launcher past the login screen.
        check(login is LoginActivity) { "The launcher opened ${login.javaClass.simpleName}, not the login screen" }
        return signIn(login, username, password)
    }

    /**
     * On the [login] screen, types the credentials, taps login, waits for the greeting dialog and
     * taps its OK. Returns the screen the app opens next.
     */
    fun signIn(login: Activity, username: String, password: String): Activity {
        // The password is set through its TextInputLayout's edit text, since that layout is the
        // view with the id.
        login.findViewById<EditText>(R.id.edtUserName)!!.setText(username)
        login.findViewById<TextInputLayout>(R.id.passwordTIL)!!.editText!!.setText(password)
        login.findViewById<android.view.View>(R.id.btnLogin)!!.performClick()
        var greeting: Dialog? = null
        // Waits until the newest dialog is titled "Hello <username>", which shows that the sign-in
        // succeeded. An error dialog never matches, so a wrong password ends in a timeout.
        idleUntil(message = "the sign-in greeting") {
            greeting = ShadowDialog.getLatestDialog()
            greeting?.findViewById<android.widget.TextView>(com.welmeria.uikit.R.id.title_text)
                ?.text?.toString() == "Hello $username"
        }
        // Tapping OK is what leads the app to the next screen, and the idle runs that request
        // before it is launched.
        greeting!!.findViewById<android.view.View>(com.welmeria.uikit.R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return launchNextStarted()
    }
}

/** Runs the stand-in API server around each test (fresh state from its seed), the app pointed at it. */
class StubServerRule : ExternalResource() {

    /**
     * Set in before(), so state() and baseUrl() are only usable while a test is running.
     */
    private lateinit var server: StubApiServer

    override fun before() {
        server = AppTestSupport.startServer()
    }

    override fun after() = server.stop()

    /**
     * Exposes the server's state so tests can check what requests changed on the server side.
     */
    fun state() = server.state()

    fun baseUrl(): String = server.baseUrl()
}
