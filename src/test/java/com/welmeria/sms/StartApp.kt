/*
 * Starts a StubApiServer and the app under Robolectric, then prints the texts of each screen it
 * reaches, for looking at the app outside a test. Without a user property it launches the launcher
 * and the screen that launcher requests. With one it signs in through AppTestSupport and prints
 * the screen that follows. The server is stopped in every case.
 */
package com.welmeria.sms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android would: the stand-in API server, then SchoolApplication and the
 * manifest's launcher activity under Robolectric, and prints what each screen shows. With
 * -Duser= and -Dpassword= it also signs in through the login screen and prints the next screen.
 * Not a test (surefire leaves it out unless asked for):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Duser=student -Dpassword=student123]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = AppTestSupport.startServer()
        try {
            println("Stand-in API server: ${server.baseUrl()}")
            val user = System.getProperty("user")
            // Without a user, the launcher and the screen it asks to start are printed, and that
            // screen may be absent.
            if (user.isNullOrEmpty()) {
                printScreen(AppTestSupport.launchLauncher())
                AppTestSupport.nextStartedActivity()?.let { printScreen(AppTestSupport.launch(it)) }
            } else {
                println("Signing in as $user")
                // A missing password is sent as an empty string.
                val next = AppTestSupport.signIn(user, System.getProperty("password") ?: "")
                // give the screen's first loads from the server a moment
                val settled = System.currentTimeMillis() + 3000
                AppTestSupport.idleUntil { System.currentTimeMillis() > settled }
                printScreen(next)
            }
        } finally {
            // The server stops even when printing or signing in throws.
            server.stop()
        }
    }

    private fun printScreen(activity: Activity) {
        // The action bar's title is preferred when there is one, otherwise the activity's own
        // title.
        val title = (activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println("=== ${activity.javaClass.simpleName} ($title)")
        describe(activity.window.decorView).forEach { println("  $it") }
    }

    /** The texts a user sees, in screen order: labels, buttons and fields (with their hints). */
    private fun describe(view: View): List<String> {
        // An invisible view hides its subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        val lines = ArrayList<String>()
        // EditText extends TextView, so the EditText branch has to come first to print fields as
        // [text]. A TextInputLayout prints its hint and then its children. TextViews with blank
        // text are skipped.
        when (view) {
            is TextInputLayout -> lines.add("${view.hint ?: ""}:")
            is EditText -> lines.add("[${view.text}]")
            is TextView -> if (!view.text.isNullOrBlank()) lines.add(view.text.toString())
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) lines.addAll(describe(view.getChildAt(i)))
        }
        return lines
    }
}
