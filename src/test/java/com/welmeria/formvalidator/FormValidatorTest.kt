/*
 * Drives FormValidator through real Material text fields and a RadioGroup under Robolectric. Each
 * field registers with a key and a rule set built by Rules.Builder. One validator is checked on
 * demand with validate(), and the others are live validators that recheck a field as soon as its
 * text changes. The tests read each field's error text to see which rule failed. They also read
 * values() and value(), and push values back through setValues().
 */
package com.welmeria.formvalidator

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.RadioButton
import android.widget.RadioGroup
import org.robolectric.RuntimeEnvironment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    /**
     * TextInputLayout requires a MaterialComponents or AppCompat theme, so the application context
     * is wrapped in one.
     */
    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * The edit text is added so that editText is non-null, and type() can set text through it.
     */
    private fun field() = TextInputLayout(context).apply { addView(TextInputEditText(context)) }

    private fun TextInputLayout.type(text: String) = editText!!.setText(text)

    @Test
    fun changePasswordRulesShowTheFirstFailingRuleAndClearItOnceValid() {
        // The rules ChangePasswordActivity registers.
        val validator = FormValidator()
        val old = field()
        val new = field()
        val confirm = field()
        old.register(validator, "current_password", Rules.Builder("Old Password").required().build(context))
        new.register(
            validator, "new_password",
            Rules.Builder("New Password").required().pattern(Regex("^[a-zA-Z0-9]+$")).minLength(6)
                .compareFor("confirm_password").build(context)
        )
        confirm.register(
            validator, "confirm_password",
            Rules.Builder("Confirm Password").required().compareWith("new_password").build(context)
        )

        // With every field empty, the required rule fails first on each field.
        assertFalse(validator.validate())
        assertEquals("Old Password is required", old.error)
        assertEquals("New Password is required", new.error)

        old.type("secret1")
        // "abc12!" is six characters, but "!" breaks the alphanumeric pattern, so the error is
        // "not valid" and not the length rule. The confirmation "abc123" also differs from it.
        new.type("abc12!")
        confirm.type("abc123")
        assertFalse(validator.validate())
        // A field that now passes has its earlier error cleared by the next validate().
        assertNull(old.error)
        assertEquals("New Password is not valid", new.error)
        assertEquals("Confirm Password does not match", confirm.error)

        // "abc12" passes the pattern but has only 5 characters, so the failing rule reported is
        // minLength(6).
        new.type("abc12")
        assertFalse(validator.validate())
        assertEquals("New Password must have at least 6 characters", new.error)

        new.type("abc123")
        // At "abc123" the new password passes every rule and equals the confirmation, so both
        // errors clear.
        assertTrue(validator.validate())
        assertNull(new.error)
        assertNull(confirm.error)
        assertEquals("abc123", validator.values()["new_password"]?.asStringOrNull())
    }

    @Test
    fun liveValidatorChecksFieldsAsTheyChange() {
        // true makes the validator live: errors update as text is typed, without a call to
        // validate().
        val validator = FormValidator(true)
        val phone = field()
        val email = field()
        val new = field()
        val confirm = field()
        phone.register(validator, "phone", Rules.Builder("Phone").required().minLength(10).maxLength(10).build(context))
        email.register(validator, "email", Rules.Builder("Email").pattern(Rules.Patterns.EMAIL).build(context))
        new.register(validator, "new", Rules.Builder("New").compareFor("confirm").build(context))
        confirm.register(validator, "confirm", Rules.Builder("Confirm").compareWith("new").build(context))

        // "98410" has 5 characters, which is below minLength(10). The next text has 11, above
        // maxLength(10), and the one after has exactly 10.
        phone.type("98410")
        assertEquals("Phone must have at least 10 characters", phone.error)
        phone.type("98410000000")
        assertEquals("Phone must have at most 10 characters", phone.error)
        phone.type("9841000000")
        assertNull(phone.error)

        email.type("someone@")
        assertEquals("Email is not valid", email.error)
        // Email has no required rule, so an empty value passes and the pattern error is cleared.
        email.type("")
        assertNull(email.error)

        // Changing the compared field checks the confirmation again.
        confirm.type("abc123")
        assertEquals("Confirm does not match", confirm.error)
        // New is registered with compareFor("confirm"), so typing in it rechecks Confirm, whose
        // value now matches.
        new.type("abc123")
        assertNull(confirm.error)
    }

    @Test
    fun radioGroupReportsTheCheckedButtonAndTakesValuesBack() {
        val validator = FormValidator(true)
        // The button ids 1 and 2 are the ones the setter lambda below checks.
        val group = RadioGroup(context)
        val female = RadioButton(context).apply { id = 1; text = "Female" }
        val male = RadioButton(context).apply { id = 2; text = "Male" }
        group.addView(female)
        group.addView(male)
        var error: String? = null
        // The first lambda receives the error text (null once valid), and the second applies a
        // value pushed through setValues. Any value other than "male", ignoring case, checks the
        // button with id 1.
        group.register(
            validator, "gender", Rules.Builder("Gender").required().build(context),
            { error = it },
            { group.check(if (it?.toString()?.lowercase() == "male") 2 else 1) },
        )

        // No button is checked yet, so the required rule fails.
        assertFalse(validator.validate())
        assertEquals("Gender is required", error)
        // The setter checks the "Male" button, and the live validator then clears the required
        // error.
        validator.setValues(mapOf("gender" to "male"))
        assertNull(error)
        // The value reported is the checked button's text, not the key that set it.
        assertEquals("Male", validator.value("gender").asStringOrNull())
    }
}
