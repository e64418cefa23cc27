/*
 * Shows the assignment list in a RecyclerView, driven by three LiveData streams from
 * AssignmentsViewModel: the main load, pull-to-refresh and deletion results. The load stream
 * switches a shared ErrorView between progress, hidden and error states, while the refresh stream
 * only drives the swipe indicator and toasts failures. Tapping a row opens its detail screen.
 * Teachers and admins also get a create button and swipe buttons to edit or delete. A successful
 * delete removes the matching row from the adapter's data.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.function.Consumer
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.assignment.create.AssignmentCreateFragment
import com.welmeria.sms.features.menus.screens.assignment.details.AssignmentDetailFragment
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.helpers.SwipeHelper
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_student_assignment.view.*
import javax.inject.Inject

class AssignmentsFragment : BaseFragment(R.layout.fragment_student_assignment), Injectable {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private val assignmentsViewModel: AssignmentsViewModel by viewModels { viewModelFactory }
    /**
     * Built in onViewCreated with an empty list, so it must not be touched before the view exists.
     */
    private lateinit var studentAssignmentRecyclerViewAdapter: StudentAssignmentRecyclerAdapter
    @Inject lateinit var tokenStore: TokenStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        val actionBar = (lifecycleActivity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        studentAssignmentRecyclerViewAdapter = StudentAssignmentRecyclerAdapter(mutableListOf())
        // The position indexes the adapter's data directly, and rows whose assignment is null are
        // ignored.
        studentAssignmentRecyclerViewAdapter.setOnItemClickListener { _, _, position ->
            studentAssignmentRecyclerViewAdapter.data[position].assignment?.let {
                replaceFragment(R.id.main_content, AssignmentDetailFragment.instance(it))
            }
        }

        // The observer below captures this local, so each new loading, error or success dialog
        // receives the previous one as prevDialog.
        var deletionDialog: AnimatedDialog? = null
        assignmentsViewModel.deleteState.observe(viewLifecycleOwner, Observer { event ->
            event.consume {
                if(it.isLoading)
                    deletionDialog = showProgressDialog("Assignment", prevDialog = deletionDialog)
                else if(it.hasError())
                    deletionDialog = showErrorDialog("Assignment", it.message ?: "Could not delete the assignment", "Okay", prevDialog = deletionDialog)
                else if(it.isSuccessful) {
                    // The success data holds a pair whose first element is compared with each
                    // row's assignment id. Only the first matching row is removed, and if none
                    // matches, only the dialog is shown.
                    studentAssignmentRecyclerViewAdapter.data.firstOrNull { assignmentSection ->
                        assignmentSection.assignment?.id == it.data.get().first
                    }?.let {assignmentSection ->
                        studentAssignmentRecyclerViewAdapter.remove(assignmentSection)
                    }
                    // The returned dialog is not stored, so after a success deletionDialog still
                    // refers to the earlier progress dialog.
                    showSuccessDialog("Assignment", it.message ?: "Assignment successfully deleted", "Okay", prevDialog = deletionDialog)
                }
            }
        })

        assignmentsViewModel.assignments().observe(viewLifecycleOwner, Observer { response ->
            if (response.isNone)
                return@Observer

            if (response.isLoading) {
                view.errorView.changeType(ErrorView.PROGRESS)
                view.errorView.visible()
            } else if (response.isSuccessful) {
                // The data is optional, so the list is replaced only when a value is present. It
                // is copied into a mutable list, and the delete path later removes rows from it.
                response.data.ifPresent(Consumer {
                    studentAssignmentRecyclerViewAdapter.setNewInstance(it.toMutableList())
                })
                view.errorView.gone()
            } else if (response.hasError() or response.isEmpty) {
                view.errorView.changeType(response.errorType)
                view.errorView.setErrorTitle(response.message)
                view.errorView.visible()
            }
        })

        assignmentsViewModel.refreshing().observe(viewLifecycleOwner, Observer { response ->
            if(response.isNone)
                return@Observer

            // The swipe indicator follows the loading flag, so it stops on success, error and
            // empty alike.
            view.swipeToRefresh.isRefreshing = response.isLoading

            if(response.hasError())
                toast(response.message)
        })

        // Retry and swipe-to-refresh call two different view model methods: requestAssignments
        // here and fetchAssignments below.
        view.errorView.setOnRetryListener(View.OnClickListener {
            assignmentsViewModel.requestAssignments()
        })
        view.swipeToRefresh.setOnRefreshListener {
            assignmentsViewModel.fetchAssignments()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        view.studentAttendanceRecyclerView.layoutManager = linearLayoutManager
        view.studentAttendanceRecyclerView.adapter = studentAssignmentRecyclerViewAdapter
        // The stored role is compared with the enum's value field, not with the enum itself.
        val role = tokenStore.role()
        // Only teachers and admins may create, edit and delete assignments
        if(role == UserType.TEACHER.value || role == UserType.ADMIN.value) {
            view.createAssignmentBtn.visible()
            view.createAssignmentBtn.isEnabled = true
            view.createAssignmentBtn.setOnClickListener {
                parentFragmentManager.beginTransaction()
                        .replace(R.id.main_content, AssignmentCreateFragment())
                        .addToBackStack(null)
                        .commit()
            }

            // The helper object is never assigned to a variable, and its third constructor
            // argument is passed as true.
            object : SwipeHelper(requireContext(), view.studentAttendanceRecyclerView, true) {
                override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                    // Each button's callback gets the swiped row's position, which again indexes
                    // the adapter's data.
                    underlayButtons.add(UnderlayButton("Edit", null, ContextCompat.getColor(requireContext(), R.color.colorNonHoliday), -1,  {pos: Int ->
                        studentAssignmentRecyclerViewAdapter.data[pos].assignment?.let {
                            parentFragmentManager.beginTransaction()
                                    .replace(R.id.main_content, AssignmentCreateFragment.instance(it))
                                    .addToBackStack(null)
                                    .commit()
                        }
                    }))
                    underlayButtons.add(UnderlayButton("Delete", null, ContextCompat.getColor(requireContext(), R.color.colorHoliday), -1, {pos: Int ->
                        studentAssignmentRecyclerViewAdapter.data[pos].assignment?.let {
                            // Only the id is sent; the row is removed later, when deleteState
                            // reports success.
                            assignmentsViewModel.deleteAssignment(it.id)
                        }
                    }))
                }

            }
        }
        else {
            // Users who are not teachers or admins have the button both hidden and disabled, and
            // no swipe buttons are set up.
            view.createAssignmentBtn.gone()
            view.createAssignmentBtn.isEnabled = false
        }
    }

}
