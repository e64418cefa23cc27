/*
 * Holds calendar events state as two LiveData streams wrapped in Resource: one for refresh status
 * and one for the events of a chosen date range. Construction posts none to both and then starts
 * fetchEvents, which reports only success or an error message. requestEvent queries the use case
 * for a range built from a CalendarDay and posts the list. Both subscriptions join
 * compositeDisposable, and every update goes through postValue, so results can arrive from the
 * computation thread.
 */
package com.welmeria.sms.features.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.Event
import com.welmeria.domain.usecase.IEventUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.uikit.calendar.core.CalendarDay
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventViewModel @Inject constructor(private val eventUseCase: IEventUseCase) : BaseViewModel() {

    private val refreshing : MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val events : MutableLiveData<Resource<List<Event>>> = MutableLiveData()

    init {
        refreshing.postValue(Resource.none())
        events.postValue(Resource.none())
        // Because postValue posts both none and loading before the main thread runs, observers may
        // see only the later loading value.
        fetchEvents()
    }

    fun refreshing() : LiveData<Resource<Boolean>> = refreshing
    fun events() : LiveData<Resource<List<Event>>> = events

    /**
     * Does not cancel running subscriptions, so a result arriving later can replace the none
     * values posted here.
     */
    fun clean() {
        refreshing.postValue(Resource.none())
        events.postValue(Resource.none())
    }

    fun fetchEvents() {
        refreshing.postValue(Resource.loading())
        compositeDisposable.add(eventUseCase.fetchEvents()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    // The emitted value is ignored; success always carries true.
                    refreshing.postValue(Resource.success(true))
                }, { e ->
                    refreshing.postValue(Resource.error(e.message?:"Some error occurred while loading events, please try again later"))
                }))
    }

    fun requestEvent(date: CalendarDay) {
        val startEndDay = date.getStartEndDay(1)
        val start = startEndDay.first.reverse()
        val end = startEndDay.second.reverse()
        events.postValue(Resource.loading())
        // The range bounds are passed as epoch milliseconds; the end is the last millisecond of the
        // month's last day, so events later on that day fall inside the range.
        compositeDisposable.add(eventUseCase.getEvents(start.time.time, end.time.time + TimeUnit.DAYS.toMillis(1) - 1)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({ eventList ->
                    if (eventList.isEmpty()) {
                        // An empty list is posted as an error, so observers get this message
                        // instead of an empty success.
                        events.postValue(Resource.error("Oops! there are no events"))
                    } else {
                        events.postValue(Resource.success(eventList))
                    }
                }, { e ->
                    events.postValue(Resource.error(e.message?:"Some error occurred while loading events, please try again later"))
                }))
    }
}
