/*
 * Shows a leave application's status in a dropdown and lets non-student users change it. The
 * application arrives serialized in the arguments that newInstance builds. The dropdown lists
 * every LeaveApplicationStatus type in upper case and starts at the current status. Picking a
 * different entry enables submit, and pressing submit asks the view model to change the status.
 * The fragment observes applicationStatus to show a progress dialog while loading, then dismisses
 * it and toasts the result; on success it rewrites the local copy's status, so later picks compare
 * against the new value.
 */
package com.welmeria.sms.features.menus.screens.leave.status

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.dialog.AnimatedDialog
import java.util.Locale
import javax.inject.Inject

class LeaveApplicationChangeStatusFragment :
    BaseFragment(R.layout.fragment_leave_application_change_status), Injectable {

    @Inject
    lateinit var tokenStore: TokenStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val leaveApplicationChangeStatusViewModel: LeaveApplicationChangeStatusViewModel by viewModels { viewModelFactory }

    private lateinit var statusArrayAdapter: ArrayAdapter<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be stored under the same key newInstance uses; a missing bundle or a value of
        // another type makes this line throw.
        val leaveApplication = requireArguments().getSerializable("leaveApplication") as LeaveApplication

        val autoCompleteLeaveApplicationStatus =
            view.findViewById<AutoCompleteTextView>(R.id.autoCompleteLeaveApplicationStatus)

        val submitBtn = view.findViewById<Button>(com.ezvidhya.sunshine.R.id.submitBtn)

        // Students can only view the status: the button is hidden and the dropdown below is
        // disabled for them.
        submitBtn visible (tokenStore.role() != UserType.STUDENT.value)

        autoCompleteLeaveApplicationStatus.isEnabled =
            tokenStore.role() != UserType.STUDENT.value

        // Entries are upper-cased the same way as the current status text set below, so the
        // equality checks in the listeners can match them.
        val list = LeaveApplicationStatus.values().map { it.type.uppercase(Locale.getDefault()) }

        statusArrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            list
        )

        autoCompleteLeaveApplicationStatus.setAdapter(statusArrayAdapter)

        // Passing false turns filtering off, so setting the initial text does not narrow the
        // dropdown to entries matching it.
        autoCompleteLeaveApplicationStatus.setText(
            leaveApplication.status.uppercase(Locale.getDefault()),
            false
        )

        // Submitting is only possible once a status other than the current one is picked
        autoCompleteLeaveApplicationStatus.setOnItemClickListener { _, _, position, _ ->
            val status = list[position]
            submitBtn.isEnabled = status != leaveApplication.status.uppercase(Locale.getDefault())
        }

        submitBtn.setOnClickListener {
            val status = autoCompleteLeaveApplicationStatus.text.toString()
            // Checked again here because the button's enabled state is only updated by item clicks
            // and by a successful result.
            if (status != leaveApplication.status.uppercase(Locale.getDefault())) {
                leaveApplicationChangeStatusViewModel.changeStatus(
                    leaveApplication.id,
                    LeaveApplicationStatus.valueOf(status)
                )
            }
        }

        // Kept outside the observer so the dialog shown for the loading state can be dismissed
        // when a later success or error arrives.
        var dialog: AnimatedDialog? = null

        leaveApplicationChangeStatusViewModel.applicationStatus.observe(viewLifecycleOwner) { result ->
            if (result.isSuccessful) {
                // Stores the chosen text lowercased with a capital first letter, e.g. ABC becomes
                // Abc, so the upper-casing comparisons above now treat it as the current status.
                leaveApplication.status = autoCompleteLeaveApplicationStatus.text.toString()
                    .lowercase(Locale.getDefault()).capitalize(Locale.getDefault())
                // Stays disabled until the user picks a status different from the new one.
                submitBtn.isEnabled = false
                dialog?.dismissWithAnimation()
                toast(message = result.data?.get()?.message)
            } else if (result.hasError()) {
                dialog?.dismissWithAnimation()
                toast(message = result.message)
            } else if (result.isLoading()) {
                // Each changeStatus call posts loading once, so every submit opens a new dialog
                // and only the latest one is held in the variable.
                dialog = showProgressDialog("Changing Status")
            }
        }

    }

    companion object {
        /**
         * Supplies the argument that onViewCreated requires; the LeaveApplication is stored as a
         * Serializable, as its read-back with getSerializable expects.
         */
        fun newInstance(leaveApplication: LeaveApplication): Fragment =
            LeaveApplicationChangeStatusFragment().apply {
                arguments = bundleOf(
                    "leaveApplication" to leaveApplication
                )
            }
    }


}
