/*
 * Loads one bus's stations through the use case and exposes the outcome as LiveData.
 * requestBusStations reports loading and results on busStationState. fetchBusStations is for
 * refreshes and reports progress on refreshing instead. Both add their subscriptions to
 * compositeDisposable from BaseViewModel.
 */
package com.welmeria.sms.features.menus.screens.bus.stations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.BusStation
import com.welmeria.domain.usecase.IBusStationsUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class BusStationViewModel @Inject constructor(private val busStationUseCase: IBusStationsUseCase) :
    BaseViewModel() {

    private val _refreshing = MutableLiveData<Resource<Boolean>>()
    val refreshing: LiveData<Resource<Boolean>>
        get() = _refreshing

    private val _busStationState = MutableLiveData<Resource<List<BusStation>>>()
    val busStationState: LiveData<Resource<List<BusStation>>>
        get() = _busStationState

    init {
        _refreshing.postValue(Resource.none())
    }

    fun requestBusStations(busId: Long) {
        // postValue works from any thread. If loading and the result are both posted before the
        // main thread delivers them, observers may see only the result.
        _busStationState.postValue(Resource.loading())

        compositeDisposable.add(
            busStationUseCase.getStations(busId)
                .subscribe({ busRoute ->
                    _busStationState.postValue(Resource.success(busRoute))
                }, {
                    // Both branches post an error; they differ only in the text used when the
                    // exception has no message.
                    if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
                        _busStationState.postValue(Resource.error(it.message ?: "No routes available"))
                    } else {
                        _busStationState.postValue(Resource.error(it.message ?: ""))
                    }
                })
        )
    }

    fun fetchBusStations(busId: Long) {
        _refreshing.postValue(Resource.loading())
        compositeDisposable.add(
            busStationUseCase.getStations(busId)
                .subscribe({ busRoute ->
                    _busStationState.postValue(Resource.success(busRoute))
                    _refreshing.postValue(Resource.success(true))
                }, {
                    // A failed refresh changes only refreshing, so busStationState keeps its
                    // previous list.
                    _refreshing.postValue(Resource.error(it.message ?: ""))
                })
        )
    }
}
