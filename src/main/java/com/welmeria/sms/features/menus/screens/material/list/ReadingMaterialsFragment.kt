/*
 * Shows reading materials in a RecyclerView and keeps the screen in step with LiveData states from
 * ReadingMaterialViewModel. The readingMaterial() state drives the ErrorView overlay for progress,
 * empty and error cases and fills the adapter on success. The refreshing() state drives only the
 * swipe-to-refresh spinner and an error toast. Tapping a row opens the details fragment. For admin
 * or teacher tokens, a create button and Edit/Delete swipe buttons are added: create and edit
 * launch ReadingMaterialCreateActivity for a result and reload on RESULT_OK, while delete goes
 * through the view model and its deleteState updates the list and shows dialogs.
 */
package com.welmeria.sms.features.menus.screens.material.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.data.common.TokenStore
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.getSupportActionBar
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.material.create.ReadingMaterialCreateActivity
import com.welmeria.sms.features.menus.screens.material.deails.ReadingMaterialDetailsFragment
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.helpers.SwipeHelper
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_reading_materials.view.*
import javax.inject.Inject

class ReadingMaterialsFragment : BaseFragment(R.layout.fragment_reading_materials), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * Resolved lazily on first access, which happens in onViewCreated, so viewModelFactory must be
     * injected before the view is created.
     */
    private val readingMaterialViewModel: ReadingMaterialViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var readingMaterialRecyclerAdapter: ReadingMaterialRecyclerAdapter

    companion object {
        /**
         * Both codes get the same handling in onActivityResult; they only tell the create launch
         * and the edit launch apart.
         */
        const val CREATE_REQUEST: Int = 20022
        const val UPDATE_REQUEST: Int = 20021
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: androidx.appcompat.widget.Toolbar = requireView().findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // A new adapter is built each time the view is created, so a recreated view starts empty
        // until the observers deliver data again.
        readingMaterialRecyclerAdapter = ReadingMaterialRecyclerAdapter()

        readingMaterialRecyclerAdapter.setOnItemClickListener { _, _, position ->
            val readingMaterial =
                readingMaterialRecyclerAdapter.data[position]
            replaceFragment(
                R.id.main_container,
                ReadingMaterialDetailsFragment().apply {
                    arguments = Bundle().apply {
                        // The same "readingMaterial" key carries the item as the extra in the Edit
                        // swipe action.
                        putSerializable("readingMaterial", readingMaterial)
                    }
                }
            )
        }

        readingMaterialViewModel.readingMaterial().observe(viewLifecycleOwner, Observer {
            // A none state is ignored, so nothing on screen changes until a request has started.
            if (it.isNone()) return@Observer
            if (it.isLoading()) {
                requireView().errorView.changeType(ErrorView.PROGRESS)
                requireView().errorView.visible()
            } else if (it.isSuccessful()) {
                // A success with an empty Optional shows the no-material message in the ErrorView
                // instead of the list; the adapter's previous rows are not cleared here.
                if (it.data.isPresent) {
                    requireView().errorView.gone()
                    // Copying into a new ArrayList gives the adapter its own mutable list, which
                    // the delete handler later shrinks with remove.
                    readingMaterialRecyclerAdapter.setNewInstance(ArrayList(it.data.get()))
                } else {
                    requireView().errorView.visible()
                    requireView().errorView.changeType(ErrorView.ERROR)
                    requireView().errorView.setErrorTitle(
                        resources.getString(R.string.message_no_reading_material))
                }
            } else if (it.hasError() or it.isEmpty()) {
                requireView().errorView.changeType(it.errorType)
                requireView().errorView.setErrorTitle(it.message)
                requireView().errorView.visible()
            }
        })

        readingMaterialViewModel.refreshing().observe(viewLifecycleOwner, Observer {
            if (it.isNone()) return@Observer
            // The spinner mirrors loading, so any later non-loading state stops it, including an
            // error that also shows a toast.
            requireView().swipeToRefresh.isRefreshing = it.isLoading()
            if (it.hasError()) {
                Toast.makeText(
                    requireContext(),
                    it.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Kept across deleteState emissions and passed into each show call, so each call gets the
        // dialog from the previous state; the success dialog's return value is not stored.
        var deletionDialog: AnimatedDialog? = null
        readingMaterialViewModel.deleteState.observe(viewLifecycleOwner, Observer {
            it.consume { resource ->
                when {
                    resource.isLoading() -> {
                        deletionDialog = showProgressDialog("Reading Material", deletionDialog)
                    }
                    resource.hasError() -> {
                        deletionDialog = showErrorDialog(
                            "Reading Material",
                            resource.message ?: "Could not delete the reading material",
                            "Okay",
                            deletionDialog,
                        )
                    }
                    resource.isSuccessful() -> {
                        // Matches on the first element of the pair in the success data and removes
                        // that row locally instead of reloading. If no row matches, nothing is
                        // removed but the success dialog still shows.
                        readingMaterialRecyclerAdapter.data.find { holiday -> holiday.id == resource.data.get().first }
                            ?.let {
                                readingMaterialRecyclerAdapter.remove(it)
                            }
                        showSuccessDialog(
                            "Reading Material",
                            resource.message ?: "Reading Material successfully deleted",
                            "Okay",
                            deletionDialog
                        )
                    }
                }
            }
        })

        // Retry and a successful activity result call requestReadingMaterial, while a swipe calls
        // fetchReadingMaterial; the swipe spinner is switched off only through the refreshing()
        // observer.
        requireView().errorView.setOnRetryListener(View.OnClickListener {
            readingMaterialViewModel.requestReadingMaterial()
        })

        requireView().swipeToRefresh.setOnRefreshListener {
            readingMaterialViewModel.fetchReadingMaterial()
        }

        val recyclerView = requireView().recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = readingMaterialRecyclerAdapter

        // The role is checked once, when the view is created. Other users get a hidden, disabled
        // create button and no swipe actions.
        if (tokenStore.isAdminOrTeacher) {
            requireView().createReadingMaterialBtn.visible()
            requireView().createReadingMaterialBtn.isEnabled = true
            requireView().createReadingMaterialBtn.setOnClickListener {
                val intent = Intent(requireContext(), ReadingMaterialCreateActivity::class.java)
                startActivityForResult(
                    intent,
                    CREATE_REQUEST
                )
            }

            // Attaches the edit and delete swipe actions to the list items
            object : SwipeHelper(requireContext(), recyclerView, true) {
                /**
                 * Each button callback receives a position and looks up its item with getItem, so
                 * positions must match the adapter's current data.
                 */
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    underlayButtons: MutableList<UnderlayButton>
                ) {
                    underlayButtons.add(
                        UnderlayButton(
                            "Edit",
                            null,
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorNonHoliday
                            ),
                            Color.WHITE
                        ) { position ->
                            val material =
                                readingMaterialRecyclerAdapter.getItem(position)
                            val intent = Intent(
                                requireContext(),
                                ReadingMaterialCreateActivity::class.java
                            ).apply {
                                // The edit launch differs from the create launch only by this
                                // extra and by UPDATE_REQUEST.
                                putExtra("readingMaterial", material)
                            }
                            startActivityForResult(
                                intent,
                                UPDATE_REQUEST
                            )
                        }
                    )
                    underlayButtons.add(
                        UnderlayButton(
                            "Delete",
                            null,
                            ContextCompat.getColor(requireContext(), R.color.colorHoliday),
                            Color.WHITE
                        ) { position ->
                            val material =
                                readingMaterialRecyclerAdapter.getItem(position)
                            // Only the id is sent here; the row stays until deleteState reports
                            // success.
                            readingMaterialViewModel.deleteReadingMaterial(material.id)
                        }
                    )
                }
            }

        } else {
            requireView().createReadingMaterialBtn.gone()
            requireView().createReadingMaterialBtn.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and other request codes are ignored. A successful create or edit
        // reloads the whole list rather than patching a single row.
        if ((requestCode == CREATE_REQUEST || requestCode == UPDATE_REQUEST) && resultCode == Activity.RESULT_OK) {
            readingMaterialViewModel.requestReadingMaterial()
        }
        // super is called after the reload request, for every result.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
