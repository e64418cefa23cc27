/*
 * Shows the stations of one bus as a list, backed by BusStationViewModel. The bus arrives as a
 * serialized fragment argument set by instance. onViewCreated sets up the toolbar, asks the view
 * model for the stations, then observes two LiveData streams: busStationState drives the list and
 * the ErrorView, and refreshing drives the swipe indicator and shows error toasts. The retry
 * button repeats requestBusStations, pull-to-refresh calls fetchBusStations, and tapping a station
 * opens BusRouteMapsActivity.
 */
package com.welmeria.sms.features.menus.screens.bus.stations

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welmeria.domain.entities.Bus
import com.welmeria.domain.entities.BusStation
import com.welmeria.domain.entities.BusStationRoute
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.supportActionBar
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.bus.map.BusRouteMapsActivity
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class BusStationsFragment : BaseFragment(R.layout.fragment_bus_station), Injectable {

    companion object {
        /**
         * Stores the bus under the key "bus", which the lazy bus property reads back, so the
         * fragment should be created through this method.
         */
        fun instance(bus: Bus): Fragment {
            val fragment = BusStationsFragment()
            val bundle = Bundle()
            bundle.putSerializable("bus", bus)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must be injected before busViewModel is first read, because the viewModels delegate builds
     * the view model with this factory at that moment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var busesRecyclerAdapter: BusStationRecyclerAdapter
    private val busViewModel: BusStationViewModel by viewModels { viewModelFactory }
    /**
     * Read on first access. requireArguments throws if the fragment has no arguments, and the cast
     * fails if the stored value is not a Bus.
     */
    private val bus: Bus by lazy { requireArguments().getSerializable("bus") as Bus }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Runs before the observers are attached; LiveData still hands a newly added active
        // observer its latest value.
        busViewModel.requestBusStations(bus.id)
        busesRecyclerAdapter = BusStationRecyclerAdapter()
        // Tapping a station opens the map of the bus's whole route, its stations in list order.
        busesRecyclerAdapter.setOnItemClickListener { _, _, _ ->
            val route = busesRecyclerAdapter.data.map { BusStationRoute(it.id, it.source, it.latitude, it.longitude) }
            // Wrapping the route in ArrayList gives a Serializable value for the putExtra
            // overload.
            startActivity(Intent(requireContext(), BusRouteMapsActivity::class.java)
                .putExtra(BusRouteMapsActivity.BUS, bus)
                .putExtra(BusRouteMapsActivity.BUS_STATION_ROUTE, ArrayList(route)))
        }
        // Handles each state in turn: none is ignored; loading shows progress; success replaces
        // the adapter data with a mutable copy and hides the ErrorView; an error shows its type
        // and message.
        busViewModel.busStationState.observe(viewLifecycleOwner, { resource: Resource<List<BusStation>> ->
            if (resource.isNone) {
                return@observe
            } else {
                if (resource.isLoading) {
                    // While the first load runs, the error view is shown as a loading indicator
                    // through changeType(ErrorView.PROGRESS).
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                } else if (resource.isSuccessful) {
                    // An empty Optional keeps the previous list, but the ErrorView is still hidden
                    // below.
                    resource.data.ifPresent {
                        busesRecyclerAdapter.setNewInstance(it.toMutableList())
                    }
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()
                } else if (resource.hasError() or resource.hasError()) {
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(resource.errorType)
                    requireView().findViewById<ErrorView>(R.id.errorView).setErrorTitle(resource.message)
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                }
            }
        })


        // Only the loading flag matters here: the indicator spins while loading and stops for any
        // other non-none state.
        busViewModel.refreshing.observe(viewLifecycleOwner, { resource: Resource<Boolean> ->
            if (resource.isNone)
                return@observe
            else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = resource.isLoading
                if (resource.hasError())
                    toast(resource.message)
            }

        })

        // Retry takes the same path as the first request, so the ErrorView passes through its
        // loading state again.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            busViewModel.requestBusStations(bus.id)
        }
        // Pull-to-refresh calls fetchBusStations, not the requestBusStations used on start and
        // retry.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            busViewModel.fetchBusStations(bus.id)
        }

        // The adapter starts empty, so the list shows nothing until a successful state delivers
        // data.
        val manager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = busesRecyclerAdapter
    }
}
