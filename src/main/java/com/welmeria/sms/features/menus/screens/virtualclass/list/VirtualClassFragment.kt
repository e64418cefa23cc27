/*
 * Lists virtual classes in a RecyclerView and plays a tapped class's video with the YouTube
 * standalone player. Three observed states from VirtualClassListViewModel drive the screen. The
 * list state fills the adapter or shows progress or an error in ErrorView, the refreshing state
 * toggles the swipe spinner, and the delete state shows dialogs and removes the deleted row. Retry
 * and pull-to-refresh both call requestVirtualClass. Users for whom tokenStore.isAdminOrTeacher
 * holds also get a create button and swipe Edit/Delete actions on rows, and player launch failures
 * come back through onActivityResult.
 */
package com.welmeria.sms.features.menus.screens.virtualclass.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.welmeria.data.common.TokenStore
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.NavigationUtils
import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassCreateFragment
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.helpers.SwipeHelper
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_virtual_class.*
import javax.inject.Inject

class VirtualClassFragment : BaseFragment(R.layout.fragment_virtual_class), Injectable {

    /**
     * Request codes that tell the player launch apart from the service-missing resolution dialog;
     * only REQ_START_STANDALONE_PLAYER is checked when a result returns.
     */
    companion object {
        private const val REQ_START_STANDALONE_PLAYER = 1
        private const val REQ_RESOLVE_SERVICE_MISSING = 2
    }

    /**
     * Created in onViewCreated before any observer or the RecyclerView uses it; its virtualClasses
     * list is the row source that the swipe buttons read by index.
     */
    private lateinit var virtualClassAdapter: VirtualClassAdapter
    /**
     * Built lazily from the injected factory, so it must not be touched before injection has
     * filled viewModelFactory.
     */
    private val virtualClassViewModel by viewModels<VirtualClassListViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tokenStore: TokenStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        virtualClassAdapter = VirtualClassAdapter()
        // Tapping a row opens that class's video by its youtubeId.
        virtualClassAdapter.virtualClassItemClickListener = {
            openYoutubePlayer(it.youtubeId)
        }
        virtualClassViewModel.virtualClassState.observe(viewLifecycleOwner, Observer {
            // States for which isNone holds carry nothing to show and are skipped.
            if (it.isNone()) {
                return@Observer
            }
            if (it.isLoading()) {
                // A first load with no rows yet shows a full-screen progress in ErrorView; when
                // rows are already listed, only the swipe spinner shows and the list stays
                // visible.
                if (virtualClassAdapter.virtualClasses.isEmpty()) {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    errorView.changeType(ErrorView.PROGRESS)
                } else {
                    swipeToRefresh.isRefreshing = true
                }
            } else if (it.isSuccessful()) {
                errorView.gone()
                swipeToRefresh.isRefreshing = false
                // Absent data becomes an empty list, copied into a mutable list so later deletes
                // can remove items in place.
                virtualClassAdapter.virtualClasses = it.data.orElse(emptyList()).toMutableList()
                virtualClassAdapter.notifyDataSetChanged()
            } else if (it.hasError().or(it.isEmpty())) {
                errorView.visible()
                errorView.setErrorTitle(it.message)
                swipeToRefresh.isRefreshing = false
                errorView.changeType(it.errorType)
            }
        })
        virtualClassViewModel.refreshingState.observe(viewLifecycleOwner, Observer {
            if (it.isNone()) {
                return@Observer
            }
            // The spinner follows the refresh state, on while loading and off otherwise; errors
            // also surface as a toast without clearing the list.
            swipeToRefresh.isRefreshing = it.isLoading()
            if (it.hasError()) {
                toast(it.message)
            }
        })
        // Kept across delete events so each progress, error or success dialog call receives the
        // dialog shown before it.
        var deletionDialog: AnimatedDialog? = null
        virtualClassViewModel.deleteState.observe(viewLifecycleOwner, Observer { viewEvent ->
            viewEvent.consume {
                if (it.isLoading()) {
                    deletionDialog =
                        showProgressDialog("Virtual Class", deletionDialog)
                } else if (it.hasError()) {
                    deletionDialog =
                        showErrorDialog(
                            "Virtual Class",
                            it.message ?: "Could not delete the online class",
                            "Okay",
                            deletionDialog
                        )
                } else if (it.isSuccessful()) {
                    // The first value of the success data is the deleted class id. For example,
                    // deleting id 7 when it sits third in the list gives index 2, and that row is
                    // removed and animated out. If no row matches, the list stays as it is, but
                    // the success dialog still shows.
                    val index =
                        virtualClassAdapter.virtualClasses.indexOfFirst { clazz -> clazz.id == it.data.get().first }
                    if (index >= 0) {
                        virtualClassAdapter.virtualClasses.removeAt(index)
                        virtualClassAdapter.virtualClasses = virtualClassAdapter.virtualClasses
                        virtualClassAdapter.notifyItemRemoved(index)
                    }
                    showSuccessDialog(
                        "Online Class",
                        it.message ?: "Online Class successfully deleted",
                        "Okay",
                        deletionDialog
                    )
                }
            }
        })
        // Retry and pull-to-refresh both re-request the full list.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            virtualClassViewModel.requestVirtualClass()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            virtualClassViewModel.requestVirtualClass()
        }

        recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.itemAnimator = DefaultItemAnimator()
            it.adapter = virtualClassAdapter
        }

        // Create, edit and delete are offered only to admin or teacher users; for everyone else
        // the create button is hidden and disabled and no swipe actions are set up.
        if (tokenStore.isAdminOrTeacher) {
            createVirtualClassBtn.visible()
            createVirtualClassBtn.isEnabled = true
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.createVirtualClassBtn)
                .setOnClickListener {
                    // Replaces the main content with an empty create form and keeps this screen on
                    // the back stack.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.main_content, VirtualClassCreateFragment())
                        .addToBackStack(null)
                        .commit()
                }

            // Swiping a row reveals Edit and Delete; each button's callback receives the row
            // position, which is used to index virtualClasses.
            val itemTouchHelper = object : SwipeHelper(requireContext(), recyclerView, true) {
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    underlayButtons: MutableList<UnderlayButton>
                ) {
                    underlayButtons.add(
                        UnderlayButton(
                            "Edit",
                            null,
                            ContextCompat.getColor(requireContext(), R.color.colorNonHoliday),
                            Color.WHITE
                        ) {
                            val virtualClass = virtualClassAdapter.virtualClasses[it]

                            // Opens the same form prefilled with the chosen class.
                            parentFragmentManager.beginTransaction()
                                .replace(
                                    R.id.main_content,
                                    VirtualClassCreateFragment.instance(virtualClass)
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
                            Color.WHITE
                        ) {
                            val virtualClass = virtualClassAdapter.virtualClasses[it]

                            // Only sends the request; the row is removed once deleteState reports
                            // success.
                            virtualClassViewModel.deleteVirtualClass(virtualClass.id)
                        }
                    )
                }

            }
        } else {
            createVirtualClassBtn.gone()
            createVirtualClassBtn.isEnabled = false
        }
    }

    /**
     * Builds an intent to play videoId from the start, with autoplay and lightbox mode set by the
     * two true flags.
     */
    private fun openYoutubePlayer(videoId: String) {
        val intent = YouTubeStandalonePlayer.createVideoIntent(
            requireActivity(),
            "YOUR_YOUTUBE_API_KEY",
            videoId, 0, true, true
        )

        // When no app can handle the intent, the SERVICE_MISSING error dialog offers to install or
        // update the service instead.
        if (NavigationUtils.canResolveIntent(requireContext(), intent)) {
            startActivityForResult(intent, REQ_START_STANDALONE_PLAYER)
        } else {
            // Could not resolve the intent - must need to install or update the YouTube API service.
            YouTubeInitializationResult.SERVICE_MISSING
                .getErrorDialog(requireActivity(), REQ_RESOLVE_SERVICE_MISSING).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a player launch that did not return RESULT_OK is examined; the returned
        // initialization result says why it failed.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            val errorReason =
                YouTubeStandalonePlayer.getReturnedInitializationResult(data)
            // Recoverable errors get the library's resolution dialog; all others become a toast
            // formatted from R.string.error_player with the reason's name.
            if (errorReason.isUserRecoverableError) {
                errorReason.getErrorDialog(requireActivity(), 0).show()
            } else {
                val errorMessage =
                    String.format(
                        getString(R.string.error_player),
                        errorReason.toString()
                    )
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
