/*
 * Drives the online admission form end to end under Robolectric, opening it the way a user would:
 * the launcher first, then the login screen's admission button. Each test fills in the fields or
 * leaves them empty, submits, and checks what the screen shows and what StubServerRule recorded.
 * The first test expects exactly one stored admission whose values match what was typed, including
 * a BS birth date picked in the DobSelector sheet. The second expects an error for each field and
 * nothing stored. Every test starts with open, because the other helpers look up views on the
 * activity it returns.
 */
package com.welmeria.sms.features.onlineAdmission

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.calendar.core.Month
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnlineAdmissionActivityTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun anApplicationFromTheLoginScreenReachesTheSchool() {
        val screen = open()
        fill(screen, R.id.firstNameTIL, "Maya")
        fill(screen, R.id.lastNameTIL, "Rai")
        fill(screen, R.id.addressTIL, "Sanepa, Lalitpur")
        fill(screen, R.id.emailAddressTIL, "maya@home.example")
        fill(screen, R.id.phoneNumberTIL, "9812345678")
        fill(screen, R.id.guardianNameTIL, "Hari Rai")
        screen.findViewById<View>(R.id.female)!!.performClick()
        // Picks BS year 2067, month 2, day 4; the field then shows it zero-padded as "2067-02-04".
        pickBirthDate(screen, 2067, 2, 4)
        assertEquals("2067-02-04", screen.findViewById<TextView>(R.id.edtDob)!!.text.toString())
        // The class is chosen by the label the list shows, yet the assertion below expects
        // preferred_class "2", so the form sends a value other than that label.
        UserActions.pick(screen.findViewById(R.id.preferredClassAutoComplete)!!, "Class 10")
        screen.findViewById<View>(R.id.chkConfirmInformation)!!.performClick()
        screen.findViewById<View>(R.id.submitButton)!!.performClick()

        // The success dialog only appears once the submit has finished, so the dialog's text is
        // polled instead of checked right after the click.
        AppTestSupport.idleUntil(message = "the success dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.welmeria.uikit.R.id.content_text)?.text?.toString() ==
                    "Your admission application has been received"
        }
        // single() fails when no admission was stored or more than one was, so a submit sent twice
        // also fails the test.
        val application = server.state().list("admissions").single()
        // Values are compared in key order; dob_ad "2010-05-18" is expected next to the picked BS
        // date, so the app sends both forms of the birth date, and address and guardian name are
        // not checked here.
        assertEquals(listOf("Maya", "Rai", "maya@home.example", "9812345678", "Female", "2067-02-04", "2010-05-18", "2"),
                listOf("first_name", "last_name", "email_address", "phone_number", "gender", "dob_bs", "dob_ad", "preferred_class")
                        .map { application[it].asString })
        // Confirming the success dialog is what closes the screen, which the next line waits for.
        ShadowDialog.getLatestDialog().findViewById<View>(com.welmeria.uikit.R.id.confirm_button)!!.performClick()
        AppTestSupport.idleUntil(message = "the screen to close") { screen.isFinishing }
    }

    @Test
    fun theFormNamesEachMissingOrWrongField() {
        val screen = open()
        // One submit of the empty form sets every required-field error at once, not just the first
        // one.
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        assertEquals(listOf("First name is required", "Last name is required", "Address is required",
                "Phone number is required", "Guardian name is required", "Date of birth is required",
                "Preferred class is required"),
                listOf(R.id.firstNameTIL, R.id.lastNameTIL, R.id.addressTIL, R.id.phoneNumberTIL, R.id.guardianNameTIL,
                        R.id.dobTIL, R.id.preferredClassTIL).map { error(screen, it) })
        assertEquals("Gender is required", screen.findViewById<TextView>(R.id.genderError)!!.text.toString())
        assertEquals("Field is required", screen.findViewById<TextView>(R.id.chkConfirmInformationError)!!.text.toString())

        // Only email and phone are filled, with a malformed address and a 5-digit number; the
        // other errors stay as before.
        fill(screen, R.id.emailAddressTIL, "maya-at-home")
        fill(screen, R.id.phoneNumberTIL, "98123")
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        assertEquals("Email address is not valid", error(screen, R.id.emailAddressTIL))
        assertEquals("Phone number must have at least 10 characters", error(screen, R.id.phoneNumberTIL))
        // An 11-digit number flips the phone error from the at-least to the at-most message, so
        // the limit is exactly 10 digits.
        fill(screen, R.id.phoneNumberTIL, "98123456789")
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        assertEquals("Phone number must have at most 10 characters", error(screen, R.id.phoneNumberTIL))

        // the date picker asks for a year, a month and a day before it closes
        screen.findViewById<View>(R.id.edtDob)!!.performClick()
        val sheet = dobSheet(screen)
        // Pressing select with nothing chosen leaves the sheet open and shows the year error,
        // because year is checked first.
        sheet.findViewById<View>(com.welmeria.uikit.R.id.selectBtn)!!.performClick()
        assertEquals("Please select year first", sheet.findViewById<TextView>(com.welmeria.uikit.R.id.dateError)!!.text.toString())

        AppTestSupport.idleUntil { true }
        // None of the rejected submits reached the stub server.
        assertTrue(server.state().list("admissions").isEmpty())
    }

    /**
     * Waits until formContainer is visible, which the wait message ties to the classes having
     * loaded; filling fields earlier would act on a hidden form.
     */
    private fun open(): Activity {
        AppTestSupport.launchLauncher()
        val login = AppTestSupport.launchNextStarted()
        login.findViewById<View>(R.id.btnOnlineAdmission)!!.performClick()
        val screen = AppTestSupport.launchNextStarted()
        assertTrue(screen is OnlineAdmissionActivity)
        AppTestSupport.idleUntil(message = "the form with the classes") {
            screen.findViewById<View>(R.id.formContainer)!!.visibility == View.VISIBLE
        }
        return screen
    }

    /**
     * Year, month and day are picked by the names Formatter gives them for BS dates, because those
     * are the texts the sheet's lists hold.
     */
    private fun pickBirthDate(screen: Activity, year: Int, month: Int, day: Int) {
        screen.findViewById<View>(R.id.edtDob)!!.performClick()
        val sheet = dobSheet(screen)
        val bs = ILocalDate.Type.BS
        UserActions.pick(sheet.findViewById<AutoCompleteTextView>(com.welmeria.uikit.R.id.yearAutoComplete)!!, Formatter.yearName(year, bs))
        UserActions.pick(sheet.findViewById<AutoCompleteTextView>(com.welmeria.uikit.R.id.monthAutoComplete)!!, Formatter.monthName(Month.of(month), bs))
        UserActions.pick(sheet.findViewById<AutoCompleteTextView>(com.welmeria.uikit.R.id.dayAutoComplete)!!, Formatter.dayName(day, bs))
        sheet.findViewById<View>(com.welmeria.uikit.R.id.selectBtn)!!.performClick()
        AppTestSupport.idleUntil { true }
    }

    /**
     * The DobSelector dialog fragment is shown asynchronously and its view stays null until it is
     * created, so this polls for the view rather than reading it once.
     */
    private fun dobSheet(screen: Activity): View {
        var sheet: View? = null
        AppTestSupport.idleUntil(message = "the date picker") {
            sheet = ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag("DobSelector") as DialogFragment?)?.view
            sheet != null
        }
        return sheet!!
    }

    /**
     * The text goes into the layout's inner EditText; the !! makes a wrong id fail at once.
     */
    private fun fill(screen: Activity, id: Int, text: String) =
            screen.findViewById<TextInputLayout>(id)!!.editText!!.setText(text)

    /**
     * Gives null when the layout shows no error.
     */
    private fun error(screen: Activity, id: Int) = screen.findViewById<TextInputLayout>(id)!!.error?.toString()
}
