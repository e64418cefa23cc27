/*
 * Shows the user's leave applications as a list. The create button appears only for the student
 * role, and tapping a row opens that application's detail screen. onViewCreated wires the toolbar,
 * the button, a quick adapter bound to item_leave_requests and the RecyclerView, then observes the
 * view model's list LiveData. Each Resource takes one of three branches (loading, error-or-empty,
 * success), and whether the adapter already holds rows decides between the full-screen ErrorView
 * and the swipe spinner with a toast. Swipe-to-refresh and ErrorView retry both call
 * fetchLeaveRequests, so every reload comes back through the same observer.
 */
package com.welmeria.sms.features.menus.screens.leave.history

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.getSupportActionBar
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.setChipText
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.setToolTip
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.leave.create.LeaveRequestCreateFragment
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class LeaveRequestFragment : BaseFragment(R.layout.fragment_leave_request), Injectable {

    /**
     * Field-injected and read in onViewCreated, so injection must finish before the view is
     * created or the lateinit access throws.
     */
    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * Assigned in onViewCreated before the click listener, RecyclerView and observer use it; its
     * data list tells the observer a first load from a refresh.
     */
    private lateinit var leaveApplicationAdapter: BaseQuickAdapter<LeaveApplication, BaseViewHolder>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazily built through the injected factory and scoped to this fragment; its first access, in
     * the observe call, creates it, and its init starts the first fetch.
     */
    private val leaveRequestViewModel by viewModels<LeaveRequestViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // Only when the stored role equals the student value is the button shown, enabled and
        // wired to the create screen; any other role gets it hidden and disabled.
        if (tokenStore.role() == UserType.STUDENT.value) {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createLeaveRequesrBtn)
                .visible()
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createLeaveRequesrBtn)
                .isEnabled = true
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createLeaveRequesrBtn)
                .setOnClickListener {
                    replaceFragment(
                        R.id.main_content, LeaveRequestCreateFragment(),
                        "LeaveApplication", "LeaveApplication"
                    )
                }
        } else {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createLeaveRequesrBtn)
                .gone()
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createLeaveRequesrBtn)
                .isEnabled = false
        }
        // Each row shows the English dates as text formatted with "yyyy-MM-dd", and carries the
        // Nepali form of the same date as that view's tooltip.
        leaveApplicationAdapter =
            object : BaseQuickAdapter<LeaveApplication, BaseViewHolder>(R.layout.item_leave_requests) {
                override fun convert(helper: BaseViewHolder, item: LeaveApplication) {

                    helper.setText(
                        R.id.title,
                        item.title
                    )
                    helper.setText(
                        R.id.description,
                        item.subject
                    )
                    helper.setChipText(
                        R.id.leaveRequestStatus,
                        item.status
                    )
                    helper.setText(
                        R.id.leaveRequestDate,
                        FormatterUtil.formatDate(item.appliedDateEnglish, "yyyy-MM-dd")
                    )
                    helper.setToolTip(
                        R.id.leaveRequestDate,
                        item.appliedDateNepali
                    )
                    helper.setText(
                        R.id.leaveRequestStartDate,
                        "From: ${FormatterUtil.formatDate(item.fromEnglishDate, "yyyy-MM-dd")}"
                    )
                    helper.setToolTip(
                        R.id.leaveRequestStartDate,
                        item.fromNepaliDate
                    )
                    helper.setText(
                        R.id.leaveRequestEndDate,
                        "To: ${FormatterUtil.formatDate(item.toEnglishDate, "yyyy-MM-dd")}"
                    )
                    helper.setToolTip(
                        R.id.leaveRequestEndDate,
                        item.toNepaliDate
                    )
                }

            }

        // position indexes the adapter's current data, which the success branch replaces as a
        // whole.
        this.leaveApplicationAdapter.setOnItemClickListener { _, _, position ->
            var data = leaveApplicationAdapter.data[position]
            val fragment = LeaveApplicationDetailFragment.instance(data)
            this.replaceFragment(R.id.main_content, fragment)

        }

        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.leaveRequestsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = this.leaveApplicationAdapter

        // Observing on viewLifecycleOwner hands a recreated view the latest Resource without a new
        // fetch.
        leaveRequestViewModel.leaveApplications().observe(viewLifecycleOwner, { r ->
            when {
                // With no rows yet, the progress ErrorView replaces the list; with rows already
                // shown, only the refresh spinner turns on and the old list stays visible.
                r.isLoading() -> {
                    if (leaveApplicationAdapter.data.isEmpty()) {
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                        requireView().findViewById<RecyclerView>(R.id.leaveRequestsRecyclerView).gone()
                        // 3 shows the loading state
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .changeType(ErrorView.PROGRESS)
                    } else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            true
                    }
                }
                // Errors and empty results share this branch. On a first load the ErrorView takes
                // the Resource's errorType and message; after rows were shown they stay and the
                // message is only toasted.
                r.hasError() or r.isEmpty() -> {
                    if (leaveApplicationAdapter.data.isEmpty()) {
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                        requireView().findViewById<RecyclerView>(R.id.leaveRequestsRecyclerView).gone()
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .changeType(r.errorType)
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .setErrorDescription(r.message)
                    } else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            false
                        this.toast(r.message)
                    }
                }
                r.isSuccessful() -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()
                    requireView().findViewById<RecyclerView>(R.id.leaveRequestsRecyclerView).visible()
                    // Absent data becomes an empty list before replacing the adapter's rows.
                    leaveApplicationAdapter.setNewInstance(r.data.orElse(emptyList()).toMutableList())
                }
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            leaveRequestViewModel.fetchLeaveRequests()
        }

        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener { leaveRequestViewModel.fetchLeaveRequests() }
    }


}
