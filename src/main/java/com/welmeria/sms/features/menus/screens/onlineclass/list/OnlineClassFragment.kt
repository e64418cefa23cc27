/*
 * Shows the online classes held by the view model as a list, with a full-screen loading or error
 * view, swipe-to-refresh and a toast for refresh errors. onViewCreated observes three view-model
 * states: the main list state, a refreshing state and a delete state. Each one updates the
 * adapter, the ErrorView, the refresh spinner or a shared dialog. Teacher and admin roles also get
 * a create button and swipe actions to edit or delete a row. Tapping a row opens its meeting link.
 */
package com.welmeria.sms.features.menus.screens.onlineclass.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.NavigationUtils
import com.welmeria.sms.features.menus.screens.onlineclass.OnlineClassCreateFragment
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.helpers.SwipeHelper
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class OnlineClassFragment :
    BaseFragment(R.layout.fragment_online_class),
    Injectable {

    @Inject lateinit var tokenStore: TokenStore
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var onlineClassAdapter: OnlineClassAdapter

    /**
     * The factory is read only when the delegate is first used, inside onViewCreated, so
     * viewModelFactory must be injected by then or the lateinit access throws.
     */
    val onlineClassViewModel: OnlineClassListViewModel by viewModels {
        viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).apply {
            // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The adapter is built before the observers are registered, because every branch below
        // reads or replaces its onlineClasses list.
        onlineClassAdapter = OnlineClassAdapter().apply {
            onOnlineClassItemClicked = {
                openMeetingApp(it.meetingLink)
            }
        }

        onlineClassViewModel.onlineClassState.observe(viewLifecycleOwner) { state ->
            if (state.isNone) return@observe

            // when runs only the first matching branch, so a state that is loading is never also
            // handled as successful or failed here.
            when {
                state.isLoading -> {
                    // An empty list shows the full-screen progress view. If rows are already
                    // shown, only the swipe spinner appears and the old rows stay visible.
                    if (onlineClassAdapter.onlineClasses.isEmpty()) {
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .changeType(ErrorView.PROGRESS)
                    } else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                            .apply { isRefreshing = true }
                    }
                }

                state.isSuccessful -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                        .apply { isRefreshing = false }

                    // Missing data becomes an empty list. The copy is mutable so that the delete
                    // branch can call removeAt on it.
                    onlineClassAdapter.onlineClasses = state.data.orElse(listOf()).toMutableList()
                    onlineClassAdapter.notifyDataSetChanged()
                }

                // `or` is the non-short-circuit boolean operator, so both checks run. An empty
                // result gets the plain ERROR type. Any other error gets ERROR_WITH_BUTTON, whose
                // retry listener reloads the list.
                state.hasError() or state.isEmpty -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<ErrorView>(R.id.errorView).setErrorTitle(state.message)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                        .apply { isRefreshing = false }

                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(if (!state.isEmpty) ErrorView.ERROR_WITH_BUTTON else ErrorView.ERROR)
                }
            }
        }

        // Handles a refresh of a list already on screen. It only drives the spinner, and it
        // reports failures with a toast so the existing rows are not replaced by the error view.
        onlineClassViewModel.refreshingState.observe(viewLifecycleOwner) { state ->
            if (state.isNone) return@observe

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                .apply { isRefreshing = state.isLoading }

            if (state.hasError()) toast(state.message)
        }

        // This local is captured by the observer below, so the progress, error and success dialogs
        // of one deletion all receive and replace the same dialog reference.
        var deletionDialog: AnimatedDialog? = null

        onlineClassViewModel.deleteState.observe(viewLifecycleOwner) {
            it.consume { state ->
                when {
                    state.isLoading -> {
                        deletionDialog = showProgressDialog("Online Class", deletionDialog)
                    }

                    state.hasError() -> {
                        deletionDialog = showErrorDialog(
                            "Online Class",
                            state.message ?: "Could not delete the online class",
                            "Okay",
                            deletionDialog
                        )
                    }

                    state.isSuccessful -> {
                        // Remove the deleted online class from the adapter's list
                        val position = onlineClassAdapter
                            .onlineClasses.indexOfFirst { vcList -> vcList.id == state.data.get().first }

                        // indexOfFirst returns -1 when no row matches. Removal is then skipped,
                        // but the success dialog is still shown.
                        if (position >= 0) {
                            onlineClassAdapter.onlineClasses.removeAt(position)
                            // Assigns the same, already shortened list object back to the adapter
                            // property.
                            onlineClassAdapter.onlineClasses = onlineClassAdapter.onlineClasses
                            // Notifies only the removed row, so the DefaultItemAnimator set below
                            // can animate just that change.
                            onlineClassAdapter.notifyItemRemoved(position)
                        }

                        showSuccessDialog(
                            "Online Class",
                            state.message ?: "Online class successfully deleted",
                            "Okay",
                            deletionDialog
                        )
                    }
                }
            }
        }

        // The retry button and the swipe gesture both call requestVirtualClass. Their results come
        // back through the observers registered above.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            onlineClassViewModel.requestVirtualClass()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener {
                onlineClassViewModel.requestVirtualClass()
            }

        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            val linearLayoutManager = LinearLayoutManager(this@OnlineClassFragment.context)
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = onlineClassAdapter
        }

        // The role read from tokenStore must equal the TEACHER or ADMIN value. Any other role gets
        // no create button and no swipe actions.
        val canCreateVirtualClass = tokenStore.role() == UserType.TEACHER.value
            || tokenStore.role() == UserType.ADMIN.value

        if (canCreateVirtualClass) {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createOnlineClassBtn)
                .visible()
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createOnlineClassBtn)
                .isEnabled = true

            // The SwipeHelper object is not stored in a variable. It is created only for these
            // roles, so rows cannot be swiped for the others.
            object : SwipeHelper(
                requireContext(),
                requireView().findViewById(R.id.recyclerView),
                true
            ) {
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    underlayButtons: MutableList<UnderlayButton>
                ) {
                    underlayButtons.add(
                        UnderlayButton(
                            "Edit",
                            null,
                            ContextCompat.getColor(requireContext(), R.color.colorNonHoliday),
                            -1
                        ) { position ->
                            val onlineClass = onlineClassAdapter.onlineClasses[position]

                            // Opens the create screen filled with this class in main_content.
                            // addToBackStack lets Back return to this list.
                            parentFragmentManager.beginTransaction()
                                .replace(
                                    R.id.main_content,
                                    OnlineClassCreateFragment.instance(onlineClass)
                                )
                                .addToBackStack(null)
                                .commit()
                        }
                    )

                    underlayButtons.add(
                        UnderlayButton(
                            "Delete",
                            null,
                            ContextCompat.getColor(requireContext(), R.color.colorHoliday),
                            -1
                        ) { position ->
                            val onlineClass = onlineClassAdapter.onlineClasses[position]

                            // Only the id is sent. Progress and the result of the deletion arrive
                            // through the deleteState observer.
                            onlineClassViewModel.deleteVirtualClass(onlineClass.id)
                        }
                    )
                }
            }

            // With no argument, the create screen opens empty, for a new class.
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createOnlineClassBtn)
                .setOnClickListener {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.main_content, OnlineClassCreateFragment())
                        .addToBackStack(null)
                        .commit()
                }
        } else {
            // The button is both hidden and disabled for roles that may not create classes.
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createOnlineClassBtn)
                .gone()
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createOnlineClassBtn)
                .isEnabled = false
        }
    }

    /**
     * An empty link shows a toast and returns without launching anything. Any other link is passed
     * to NavigationUtils, together with the message to show if it cannot be opened.
     */
    private fun openMeetingApp(meetingLink: String) {
        if (meetingLink.isEmpty()) {
            toast("Could not join to the meeting, meeting link is broken. Please contact to your school.")
            return
        }

        NavigationUtils.openMeetingApp(
            requireContext(),
            meetingLink,
            "Could not join to the meeting, please install zoom/meet/browser application"
        )
    }
}
