/*
 * Loads buses through the use case and publishes the results as Resource states on two LiveData
 * streams. busState carries the list load, and refreshing carries a swipe refresh. Results are
 * posted with postValue, so they may arrive from any thread. Every subscription is added to the
 * shared compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.bus.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Bus
import com.welmeria.domain.usecase.IBusesUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import javax.inject.Inject

class BusesViewModel @Inject constructor(private val schoolScheduleUseCase: IBusesUseCase) : BaseViewModel() {
    private val _refreshing = MutableLiveData<Resource<Boolean>>()
    val refreshing: LiveData<Resource<Boolean>> get() = _refreshing

    private val _busState = MutableLiveData<Resource<List<Bus>>>()
    val busState: LiveData<Resource<List<Bus>>> get() = _busState

    /**
     * The none state makes the fragment ignore refreshing until a swipe happens. The first load
     * starts as soon as the model is built.
     */
    init {
        _refreshing.postValue(Resource.none())
        requestBooks()
    }

    fun requestBooks() {

        _busState.postValue(Resource.loading())
        compositeDisposable.add(schoolScheduleUseCase.getBuses()
                .subscribe({ busList: List<Bus> ->
                    _busState.postValue(Resource.success(busList))
                }
                ) { e: Throwable ->
                    if (e is AppErrorException && e.kind== AppErrorException.Kind.NO_CONTENT) {
                        _busState.postValue(Resource.error(e.message ?: "No buses avilable"))
                    } else {
                        _busState.postValue(Resource.error(e.message ?: ""))
                    }
                }
        )
    }

    /**
     * Unlike requestBooks, this never posts loading to busState, so the current list stays
     * visible. A failure reaches only refreshing.
     */
    fun fetchBooks() {

        _refreshing.postValue(Resource.loading())
        compositeDisposable.add(schoolScheduleUseCase.getBuses()
                .subscribe({ busList: List<Bus> ->
                    _busState.postValue(Resource.success(busList))
                    _refreshing.postValue(Resource.success(true))
                }
                ) { e: Throwable -> _refreshing.postValue(Resource.error(e.message ?: "")) }
        )
    }
}
