/*
 * Uses the login screen as a user would: start the launcher activity, which must hand over to
 * LoginActivity, fill both fields and tap the login button. One test signs in with remember-me
 * ticked and follows the greeting dialog through to the dashboard, the stored session, the cached
 * profile and the prefilled name on a later visit. The other checks the field errors for empty
 * input and the error dialog for a wrong password. Dialog texts are read from the latest dialog
 * Robolectric recorded.
 */
package com.welmeria.sms.features.auth

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.dashboard.core.UserViewModel
import com.welmeria.uikit.R as UikitR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val server = StubServerRule()

    private fun loginScreen(): LoginActivity {
        AppTestSupport.launchLauncher()
        // The cast fails if the launcher starts any screen other than the login screen next.
        return AppTestSupport.launchNextStarted() as LoginActivity
    }

    private fun LoginActivity.submit(username: String, password: String) {
        requireViewById<EditText>(R.id.edtUserName).setText(username)
        requireViewById<EditText>(R.id.edtPassword).setText(password)
        requireViewById<View>(R.id.btnLogin).performClick()
    }

    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun signingInGreetsTheUserOpensTheDashboardAndRemembersTheName() {
        val login = loginScreen()
        login.requireViewById<CheckBox>(R.id.chkRememberMe).isChecked = true
        login.submit("teacher", "teacher123")

        AppTestSupport.idleUntil(message = "the greeting") { dialogText(UikitR.id.title_text) == "Hello teacher" }
        assertEquals("You have successfully logged in.", dialogText(UikitR.id.content_text))
        // The dashboard starts only after the greeting is confirmed. That is why the test waits
        // for the login screen to finish before taking the next started activity.
        ShadowDialog.getLatestDialog().requireViewById<View>(UikitR.id.confirm_button).performClick()
        AppTestSupport.idleUntil { login.isFinishing }
        val dashboard = AppTestSupport.launchNextStarted() as DashboardActivity

        // the session is stored and the dashboard caches the signed-in user's profile
        assertEquals("teacher", AppTestSupport.app.sessionStore.getSingular("SESSION_CACHE").blockingFirst().get().username)
        // Uses the dashboard's own store and factory, so this returns the dashboard's
        // UserViewModel, not a new one.
        val user = ViewModelProvider(dashboard, dashboard.viewModelFactory)[UserViewModel::class.java]
        // The profile loads asynchronously, so the test waits for the Optional to be present
        // before reading it.
        AppTestSupport.idleUntil(message = "the profile") { user.activeUser().value?.data?.isPresent == true }
        val profile = user.activeUser().value!!.data.get()
        assertEquals(201L, profile.userId)
        assertEquals("Sunita Devi Karki", profile.name)

        // the next visit to the login screen has the name filled in
        val next = AppTestSupport.launch(Intent(AppTestSupport.app, LoginActivity::class.java))
        assertEquals("teacher", next.requireViewById<EditText>(R.id.edtUserName).text.toString())
        assertTrue(next.requireViewById<CheckBox>(R.id.chkRememberMe).isChecked)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val login = loginScreen()
        login.submit("", "")
        assertEquals("Username is required", login.requireViewById<TextInputLayout>(R.id.usernameTIL).error?.toString())
        assertEquals("Password is required", login.requireViewById<TextInputLayout>(R.id.passwordTIL).error?.toString())
        // Validation refuses the input before any request, so no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog())

        login.submit("student", "wrong-password")
        AppTestSupport.idleUntil(message = "the error dialog") { dialogText(UikitR.id.title_text) == "Error" }
        assertEquals("Invalid username or password", dialogText(UikitR.id.content_text))
        // A refused sign-in keeps the user on the login screen.
        assertFalse(login.isFinishing)
    }
}
