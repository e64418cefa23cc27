/*
 * Declares event access: fetchEvents completes without a value, getEvents() emits lists, and a
 * ranged overload answers once.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Event
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IEventUseCase : ReactiveUseCase.RequestUseCase<Pair<Long, Long>, List<Event>> {
    fun fetchEvents(): Completable

    fun getEvents(): Observable<List<Event>>

    /**
     * Takes start and end as two Longs, matching the Pair<Long, Long> type argument, and returns
     * one list through a Single.
     */
    fun getEvents(startDate: Long, endDate: Long): Single<List<Event>>
}
