/*
 * Fills the change-password form and presses its button, then checks either the dialog, the field
 * errors or the toast. Each test also checks the student's password as the stubbed server stores
 * it. submit sets all three fields before clicking, so every check runs on one consistent set of
 * input. error returns a field's error text, or null when the field has none. Inputs that fail the
 * form's own checks must leave the stored password unchanged.
 */
package com.welmeria.sms.features.menus.screens.changePassword

import android.app.Activity
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun aChangedPasswordShowsTheServersMessage() {
        val screen = open()
        submit(screen, "student123", "newpass1", "newpass1")
        // The success text is the content of the latest dialog, which is polled because the answer
        // arrives in the background.
        AppTestSupport.idleUntil(message = "the success dialog") { dialogText() == "Password changed successfully" }
        // The server now holds the new password for the student.
        assertEquals("newpass1", server.state().user("student")["password"].asString)
        // Confirming the dialog ends the activity, which the next wait observes through
        // isFinishing.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.welmeria.uikit.R.id.confirm_button)!!.performClick()
        AppTestSupport.idleUntil(message = "the screen to close") { screen.isFinishing }
    }

    @Test
    fun theFormRejectsAMismatchAndAShortOrNonAlphanumericPassword() {
        val screen = open()
        // Both errors appear from one submit, so every field is checked rather than stopping at
        // the first failure; "abc12" has five characters, one short of the six required.
        submit(screen, "student123", "abc12", "abc13")
        assertEquals("New Password must have at least 6 characters", error(screen, R.id.newPasswordInpLyt))
        assertEquals("Confirm Password does not match", error(screen, R.id.confPasswordInpLyt))
        // "abc12!" meets the length rule, but the '!' is not alphanumeric.
        submit(screen, "student123", "abc12!", "abc12!")
        assertEquals("New Password is not valid", error(screen, R.id.newPasswordInpLyt))
        // An empty old password gets its own required-field error.
        submit(screen, "", "abcdef", "abcdef")
        assertEquals("Old Password is required", error(screen, R.id.oldPasswordInpLyt))
        // Lets queued work run before the stored password is read, so a request sent by any of the
        // submits would have reached the server by then.
        AppTestSupport.idleUntil { true }
        assertEquals("student123", server.state().user("student")["password"].asString)
    }

    @Test
    fun theServersFieldErrorsShowOnTheirFields() {
        val screen = open()
        submit(screen, "wrongpass", "newpass1", "newpass1")
        // The server rejects the old password; the wait ends once its field error appears on the
        // old-password field.
        AppTestSupport.idleUntil(message = "the server's field error") { error(screen, R.id.oldPasswordInpLyt) != null }
        assertEquals("The current password is incorrect.", error(screen, R.id.oldPasswordInpLyt))
        // Only the field the server named gets an error.
        assertNull(error(screen, R.id.newPasswordInpLyt))
        // The server's general message goes to a toast, separate from the field error.
        assertEquals("The given data was invalid.", ShadowToast.getTextOfLatestToast())
        assertEquals("student123", server.state().user("student")["password"].asString)
    }

    /**
     * Checks that the menu item really opened the change-password activity before any form field
     * is used.
     */
    private fun open(): Activity {
        val screen = UserActions.open("student", "student123", "Change Password")
        assertTrue(screen is ChangePasswordActivity)
        return screen
    }

    private fun submit(screen: Activity, old: String, new: String, confirm: String) {
        screen.findViewById<TextInputLayout>(R.id.oldPasswordInpLyt)!!.editText!!.setText(old)
        screen.findViewById<TextInputLayout>(R.id.newPasswordInpLyt)!!.editText!!.setText(new)
        screen.findViewById<TextInputLayout>(R.id.confPasswordInpLyt)!!.editText!!.setText(confirm)
        screen.findViewById<android.view.View>(R.id.btnChangePassword)!!.performClick()
    }

    /**
     * Null when the field currently shows no error.
     */
    private fun error(screen: Activity, id: Int) = screen.findViewById<TextInputLayout>(id)!!.error?.toString()

    /**
     * Null while no dialog or no content text exists yet, so idleUntil can poll it.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()
            ?.findViewById<TextView>(com.welmeria.uikit.R.id.content_text)?.text?.toString()
}
