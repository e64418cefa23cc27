/*
 * Shows a list of menu entries from MenuViewModel, keeps only those whose id has an entry in
 * actionMap, and routes each tap to the mapped activity or to logout. Both view models come from
 * the injected factory and are scoped to this fragment. Their observers are tied to the view
 * lifecycle. The ErrorView reports the initial load and retry, the SwipeRefreshLayout reports
 * pull-to-refresh, and UserViewModel's logout state drives a progress dialog and toasts.
 * viewModelFactory must be injected before onViewCreated runs, because everything here is wired up
 * in that method.
 */
package com.welmeria.sms.features.menus

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Menu
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.dashboard.core.UserViewModel
import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity
import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswerActivity
import com.welmeria.sms.features.menus.screens.attendance.AttendanceActivity
import com.welmeria.sms.features.menus.screens.books.BookActivity
import com.welmeria.sms.features.menus.screens.bus.BusActivity
import com.welmeria.sms.features.menus.screens.changePassword.ChangePasswordActivity
import com.welmeria.sms.features.menus.screens.contact.ContactsActivity
import com.welmeria.sms.features.menus.screens.digitalClass.DigitalClassActivity
import com.welmeria.sms.features.menus.screens.dressCode.DressCodeActivity
import com.welmeria.sms.features.menus.screens.gallery.GalleryActivity
import com.welmeria.sms.features.menus.screens.leave.LeaveRequestActivity
import com.welmeria.sms.features.menus.screens.material.ReadingMaterialActivity
import com.welmeria.sms.features.menus.screens.message.thread.MessageThreadActivity
import com.welmeria.sms.features.menus.screens.onlineclass.OnlineClassActivity
import com.welmeria.sms.features.menus.screens.profile.school.SchoolDetailsActivity
import com.welmeria.sms.features.menus.screens.profile.student.ProfileActivity
import com.welmeria.sms.features.menus.screens.routine.ExamRoutineActivity
import com.welmeria.sms.features.menus.screens.schedules.routine.ClassRoutineActivity
import com.welmeria.sms.features.menus.screens.schedules.school.SchoolScheduleActivity
import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassActivity
import com.welmeria.uikit.decorators.DividerItemDecoration
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.utils.DisplayUtils
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class MenuFragment : BaseFragment(R.layout.fragment_menus), Injectable {

    /**
     * Supplies both view models. As a lateinit property, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var menuViewModel: MenuViewModel

    private lateinit var userViewModel: UserViewModel

    /**
     * Starts with an empty list and is given a fresh filtered, sorted list on each successful menu
     * load.
     */
    private lateinit var menuRecyclerViewAdapter: MenuRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        // Scoped to this fragment, so it is retained across configuration changes for as long as
        // the fragment lives.
        userViewModel = ViewModelProvider(this, viewModelFactory).get(UserViewModel::class.java)

        menuViewModel = ViewModelProvider(this, viewModelFactory).get(MenuViewModel::class.java)

        // The active user is only logged here and changes nothing on screen. States that are
        // neither successful nor errors are ignored.
        userViewModel.activeUser().observe(viewLifecycleOwner, Observer {
            if (it.isSuccessful) {
                it.data.ifPresentOrElse({ activeUser -> Logger.debug("Active user is available ${activeUser.name}") },
                        { Logger.debug("Active user is not available") })
            } else if (it.hasError()) {
                Logger.debug("Active user fetch error ${it.message}")
            }
        })

        // Declared outside the observer so the dialog shown on loading survives to the later
        // success or error emission that dismisses it.
        var logoutDialog: AnimatedDialog? = null

        userViewModel.logoutState().observe(viewLifecycleOwner, Observer {
            if (it.isLoading) {
                // The previous dialog is passed in, and the returned one is kept for the later
                // dismiss.
                logoutDialog = showProgressDialog("Logout...", logoutDialog)
            } else if (it.isSuccessful) {
                logoutDialog?.dismissWithAnimation()

                // With no message in the result, the toast text is empty.
                Toast.makeText(requireContext(), it.data.orElse(""), Toast.LENGTH_SHORT).show()
            } else if (it.hasError()) {

                logoutDialog?.dismissWithAnimation()

                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            }
        })

        // Taps are forwarded to handelMenuClicked. The adapter is created here, before the menu
        // observer that fills it is registered.
        menuRecyclerViewAdapter = MenuRecyclerViewAdapter(ArrayList()) {

            handelMenuClicked(it)
        }

        // Handles the initial load and retry. Loading shows a progress view, success fills the
        // list and hides the view, and an error shows the message with a retry button.
        menuViewModel.getMenus().observe(viewLifecycleOwner) {
            if (it.isNone)
                return@observe
            if (it.isLoading) {
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
            }
            else if (it.isSuccessful) {
                // For example, menus with ids "profile" (order 0), "fees" (order 1) and "gallery"
                // (order 2) give a list of profile then gallery, because "fees" has no key in
                // actionMap. If data is absent, the previous list stays.
                it.data.ifPresent {
                    // Only menus that have a known destination are shown, in their configured order
                    menuRecyclerViewAdapter.updateMenus(it
                            .filter { menu -> actionMap.containsKey(menu.id) }
                            .sortedBy { menu -> menu.order }
                            .toMutableList())
                }
                // The ErrorView is hidden on success even when the filtered list is empty.
                requireView().findViewById<ErrorView>(R.id.errorView).gone()
            }
            else if (it.hasError()) {
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
                requireView().findViewById<ErrorView>(R.id.errorView).setErrorTitle(it.message)
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
            }

        }

        // Pull-to-refresh progress is tracked apart from getMenus. A refresh error only shows a
        // toast, so the current list stays visible.
        menuViewModel.refreshing().observe(viewLifecycleOwner) {
            if (it.isNone)
                return@observe
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = it.isLoading
            if (it.hasError()) toast(it.message)
        }

        // A retry goes through requestMenus, and its result comes back through the getMenus
        // observer above.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            menuViewModel.requestMenus()
        }

        // A swipe goes through fetchMenus, and the spinner state comes back through refreshing().
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            menuViewModel.fetchMenus()
        }

        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(context)
        // The divider is inset 12dp on each side, converted to pixels for the current screen
        // density.
        dividerItemDecoration.setMarginHorizontal(DisplayUtils.dpToPx(requireContext(), 12))
        dividerItemDecoration.setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(),R.color.colorGrey)))
        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView).adapter = menuRecyclerViewAdapter

    }

    /**
     * Routing depends only on menu.id, looked up in actionMap.
     */
    private fun handelMenuClicked(menu: Menu) {
        val destination = actionMap[menu.id]

        Logger.debug("MenuFragment: handelMenuClicked() menuId: ${menu.id} and destination: $destination")

        // An id with no mapping gets a placeholder toast and nothing is launched.
        if(destination == null) {
            toast("Will be available soon")
            return
        }
        // The entry mapped to Logout::class.java is never started as an activity. Instead it calls
        // logout, and the outcome appears through the logoutState observer in onViewCreated.
        if(destination == Logout::class.java){

            userViewModel.logout()

            return
        }

        // Builds an explicit intent for the mapped activity class.
        startActivity(Intent(context, destination))
    }

    companion object {
        /**
         * Keys are Menu.id values. The map both decides which menus are shown, through the filter
         * in onViewCreated, and where a tap goes. Adding an entry therefore makes that menu
         * visible, and removing one hides it.
         */
        val actionMap: Map<String, Class<*>> = mapOf(
                "student_attendance" to AttendanceActivity::class.java,
                "book_list" to BookActivity::class.java,
                "gallery" to GalleryActivity::class.java,
                "reading_materials" to ReadingMaterialActivity::class.java,
                "exam_routine" to ExamRoutineActivity::class.java,
                "dress_code" to DressCodeActivity::class.java,
                "leave_application" to LeaveRequestActivity::class.java,
                "class_routine" to ClassRoutineActivity::class.java,
                "school_schedule" to SchoolScheduleActivity::class.java,
                "bus_and_route" to BusActivity::class.java,
                "message" to MessageThreadActivity::class.java,
                "assignment" to AssignmentActivity::class.java,
                "assignment_answer" to AssignmentAnswerActivity::class.java,
                "digital_content" to DigitalClassActivity::class.java,
                "virtual_class" to VirtualClassActivity::class.java,
                "online_class" to OnlineClassActivity::class.java,
                "profile" to ProfileActivity::class.java,
                "about_school" to SchoolDetailsActivity::class.java,
                "change_password" to ChangePasswordActivity::class.java,
                "contacts" to ContactsActivity::class.java,
                "logout" to Logout::class.java
        )

    }
}
