/*
 * Shows the bus list and keeps it in step with the view model through two LiveData streams.
 * busState drives the list and the error view, which shows progress, errors or the empty state.
 * refreshing drives only the swipe spinner and the error toasts. The toolbar and adapter are set
 * up first, then the observers and listeners, and the recycler view last. A tapped row opens that
 * bus's stations on top of the list.
 */
package com.welmeria.sms.features.menus.screens.bus.list

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welmeria.domain.entities.Bus
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.getSupportActionBar
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.bus.stations.BusStationsFragment
import com.welmeria.uikit.views.ErrorView

import javax.inject.Inject

class BusesFragment: BaseFragment(R.layout.fragment_bus), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var busesRecyclerAdapter: BusesRecyclerAdapter

    private val busViewModel: BusesViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(this, toolbar)

        getSupportActionBar(this)?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar(this)?.setDisplayShowHomeEnabled(true)

        busesRecyclerAdapter = BusesRecyclerAdapter()
        // The position comes from the adapter's own data, which is the list from the last
        // successful load.
        busesRecyclerAdapter.setOnItemClickListener { _, _,  position ->
            val bus = busesRecyclerAdapter.data[position]

            // The fragment is added rather than replaced, so the list stays in the container
            // underneath. Because of the back stack entry, back pops only the stations screen and
            // shows the list again.
            parentFragmentManager
                    .beginTransaction()
                    .add(R.id.main_container, BusStationsFragment.instance(bus), "station")
                    .addToBackStack(null)
                    .commit()
        }

        busViewModel.busState.observe(viewLifecycleOwner, { it: Resource<List<Bus>> ->
            if (it.isNone) {
                return@observe
            }
            if (it.isLoading) {
                // 3 is the error view's loading type
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                visible(requireView().findViewById<ErrorView>(R.id.errorView))
            } else if (it.isSuccessful) {
                // The list is swapped only when data is present. A success without data still
                // hides the error view and keeps the old rows.
                it.data.ifPresent { data ->
                    busesRecyclerAdapter.setNewInstance(data.toMutableList())
                }
                gone(requireView().findViewById<ErrorView>(R.id.errorView))
            } else if (it.hasError() or it.isEmpty) {
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(it.errorType)
                requireView().findViewById<ErrorView>(R.id.errorView).setErrorTitle(it.message)
                visible(requireView().findViewById<ErrorView>(R.id.errorView))
            }
        })

        // A pull-to-refresh never shows the full-screen error view. Its failures appear only as a
        // toast, so the list already on screen stays put.
        busViewModel.refreshing.observe(viewLifecycleOwner, {
            if (it.isNone) {
                return@observe
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = it.isLoading
            if (it.hasError()) {
                toast(this, it.message)
            }
        })

        // Retry reruns the full load, which shows the progress view. A swipe refetches quietly and
        // only the spinner moves.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener { busViewModel.requestBooks() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener { busViewModel.fetchBooks() }


        val layoutManager  = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            this.itemAnimator = DefaultItemAnimator()
            this.adapter = busesRecyclerAdapter
        }
    }

}
