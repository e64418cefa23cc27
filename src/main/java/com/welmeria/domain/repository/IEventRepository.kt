package com.welmeria.domain.repository

import com.welmeria.domain.entities.Event

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * getEvents is overloaded: the no-argument form is an Observable over all stored events, the
 * ranged form a one-shot Single.
 */
interface IEventRepository {

    /**
     * Get locally stored events
     */
    fun getEvents(): Observable<List<Event>>

    /**
     * Fetch event from server
     */
    fun fetchEvents(): Completable

    /**
     * Get locally stored events for [startDate] and [endDate]
     */
    fun getEvents(startDate: Long, endDate: Long): Single<List<Event>>
}
