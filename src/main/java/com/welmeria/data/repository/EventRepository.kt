/*
 * Reads events from the Room cache and refreshes that cache from the server. The two getEvents
 * overloads give a live stream of all cached events and a one-shot query bounded by start and end
 * values. fetchEvents downloads the events, maps them and hands the list to eventDao.cleanInstall.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.EventDao
import com.welmeria.domain.entities.Event
import com.welmeria.domain.repository.IEventRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EventRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
   private val eventDao: EventDao
) :IEventRepository{

    override fun getEvents(): Observable<List<Event>> {
        return eventDao.getEvents().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun getEvents(startDate: Long, endDate: Long): Single<List<Event>> {
        return eventDao.getEvents(startDate, endDate).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun fetchEvents(): Completable {
        return apiService.getEvents().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .map { mapRawEventsToEvents(it) }
            .flatMap { eventList ->
                eventDao.cleanInstall(eventList)
            }.ignoreElement()
    }
}
