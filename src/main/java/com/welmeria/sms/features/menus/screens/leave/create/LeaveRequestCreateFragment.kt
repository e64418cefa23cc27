/*
 * Collects a leave application from a student and hands it to CreateLeaveRequestViewModel.
 * onViewCreated first checks the stored role. It then wires two date pickers, each writing both
 * the visible date text and a converted calendar into fromNPDate or toNPDate. It also observes the
 * view model's state to swap dialogs and binds the submit button. On submit,
 * createLeaveApplication reads the four text fields and runs validate; only if that passes does it
 * build LeaveApplicationParams from the text and the stored calendars.
 */
package com.welmeria.sms.features.menus.screens.leave.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.params.LeaveApplicationParams
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.resetError
import com.welmeria.sms.core.extension.validationError
import com.welmeria.sms.core.extension.value
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.calendar.core.ADCalendar
import com.welmeria.uikit.calendar.core.BaseCalendar
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.views.ErrorView
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class LeaveRequestCreateFragment : BaseFragment(R.layout.fragment_leave_request_create), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val createLeaveRequestViewModel by viewModels<CreateLeaveRequestViewModel> { viewModelFactory }

    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * Holds the latest dialog for the request state. Success and error dialogs are given it when
     * created, and each state change replaces it.
     */
    private var dialog: AnimatedDialog? = null

    /**
     * Set only by the matching date picker callback and read on submit for the Nepali date fields.
     * It stays empty until a date is picked.
     */
    private val fromNPDate = AtomicReference<BaseCalendar>()
    private val toNPDate = AtomicReference<BaseCalendar>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getLifecycleActivity() as AppCompatActivity).run {
            setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Any role other than the student value hides the form and shows an error view whose
        // button pops this fragment off the back stack. The early return leaves the pickers, the
        // observer and the submit button unwired.
        val role = tokenStore.role()
        if (role != UserType.STUDENT.value) {
            view.findViewById<ErrorView>(R.id.errorView).run {
                changeType(ErrorView.ERROR_WITH_BUTTON)
                setErrorDescription("You have no permission to view this content")
                setButtonText("Go Back")
                setOnRetryListener {
                    parentFragmentManager.popBackStack()
                }
                visible()
            }

            view.findViewById<FrameLayout>(R.id.formContainer).run {
                gone()
            }
            return
        } else {
            // Students get the opposite visibility: the error view is hidden and the form is
            // shown.
            view.findViewById<ErrorView>(R.id.errorView).run {
                gone()
            }

            view.findViewById<FrameLayout>(R.id.formContainer).run {
                visible()
            }
        }

        // Both pickers open on the current date, which is read once here when the view is created.
        val c = Calendar.getInstance()
        val fromDatePickerDialog = DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
            val month = monthOfYear + 1
            // Android delivers monthOfYear zero-based, so January arrives as 0 and month becomes
            // 1. Both the calendar conversion and the displayed text use that adjusted month.
            fromNPDate.set(BaseCalendar.from(ADCalendar(year, month, dayOfMonth), 1))
            // This displayed text is what later goes out as the English date; the converted
            // calendar is kept separately in fromNPDate.
            view.findViewById<TextInputEditText>(R.id.edtFromDate).setText(resources.getString(R.string.date_format, year.toString(), month.padStart(2), dayOfMonth.padStart(2)))

        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])


        view.findViewById<TextInputEditText>(R.id.edtFromDate).setOnClickListener {
            fromDatePickerDialog.show()
        }

        val toDatePickerDialog = DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->
            val month = monthOfYear + 1
            // Same flow as the from picker, writing toNPDate and the To field instead.
            toNPDate.set(BaseCalendar.from(ADCalendar(year, month, dayOfMonth), 1))

            view.findViewById<TextInputEditText>(R.id.edtToDate).setText(resources.getString(R.string.date_format, year.toString(), month.padStart(2), dayOfMonth.padStart(2)))

        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])

        view.findViewById<TextInputEditText>(R.id.edtToDate).setOnClickListener {
            toDatePickerDialog.show()
        }

        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed.
        // Cases are checked in the order success, error, loading, so a state that reports more
        // than one takes the first match.
        createLeaveRequestViewModel.createVirtualClassState().observe(viewLifecycleOwner, {
            when {
                it.isSuccessful() -> {
                    // Falls back to a default message when the state carries none. Pressing OK
                    // dismisses the dialog and pops the fragment, returning to the previous
                    // screen.
                    dialog = showSuccessDialog("Leave Application", it.message ?: "Leave Application created successfully", getString(
                        R.string.dialog_ok
                    ), dialog) { dialog ->
                        dialog.dismissWithAnimation()
                        parentFragmentManager.popBackStack()
                    }
                }
                // An error leaves the form in place, so the user can correct it and submit again.
                it.hasError() -> {
                    dialog = showErrorDialog(getString(R.string.error_dialog_title), it.message
                        ?: "Could not create leave application", getString(
                        R.string.dialog_ok
                    ), dialog)
                }
                // Unlike the other two dialogs, the progress dialog is not handed the previous
                // dialog.
                it.isLoading() -> {
                    dialog = showProgressDialog("Creating leave application...")
                }
            }
        })

        view.findViewById<MaterialButton>(R.id.createLeaveApplicationBtn).setOnClickListener { createLeaveApplication() }
    }

    private fun createLeaveApplication() {
        val title = requireView().findViewById<TextInputEditText>(R.id.edtSubject).value()
        val summary = requireView().findViewById<TextInputEditText>(R.id.edtMessage).value()
        val fromDate = requireView().findViewById<TextInputEditText>(R.id.edtFromDate).value()
        val toDate = requireView().findViewById<TextInputEditText>(R.id.edtToDate).value()

        // Nothing is sent to the view model when validation fails, and the field errors that
        // validate set stay visible.
        val validate = validate(title, summary, fromDate, toDate)
        if (!validate) {
            return
        }

        // Formatted from the calendar stored by the from picker. The this?. chain lets the format
        // call run even when nothing was stored.
        val fromADDate = fromNPDate.get().run {
            resources.getString(R.string.date_format, this?.year?.toString(), this?.month?.padStart(2), this?.day?.padStart(2))
        }

        val toADDate = toNPDate.get().run {
            resources.getString(R.string.date_format, this?.year?.toString(), this?.month?.padStart(2), this?.day?.padStart(2))
        }

        // The Message field fills subject and the Subject field fills title. Null text becomes an
        // empty string, although validate has already rejected null or empty values.
        createLeaveRequestViewModel.createLeaveApplication(LeaveApplicationParams(subject = summary
            ?: "", title = title ?: "", fromEnglishDate = fromDate ?: "", fromNepaliDate = fromADDate, toEnglishDate = toDate ?: "", toNepaliDate = toADDate))
    }

    /**
     * Every check runs rather than stopping at the first failure, so all empty fields show their
     * messages together. Errors from the previous click are cleared first, so fields that are now
     * filled lose their old message.
     */
    private fun validate(title: String?, summary: String?, fromDate: String?, toDate: String?): Boolean {
        // reset error message on every click
        requireView().findViewById<TextInputLayout>(R.id.subjectTIL).resetError()
        requireView().findViewById<TextInputLayout>(R.id.messageTIL).resetError()
        requireView().findViewById<TextInputLayout>(R.id.fromDateTIL).resetError()
        requireView().findViewById<TextInputLayout>(R.id.toDateTIL).resetError()

        // Starts true and is handed to validationError for each empty field; its value after all
        // four checks is the result.
        val valid = AtomicBoolean(true)
        if (title.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.subjectTIL)
                .validationError("Subject is required", valid)
        }

        if (summary.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.messageTIL)
                .validationError("Message is required", valid)
        }

        if (fromDate.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.fromDateTIL)
                .validationError("From Date is required", valid)
        }

        if (toDate.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.toDateTIL)
                .validationError("To date is required", valid)
        }

        return valid.get()
    }

}
