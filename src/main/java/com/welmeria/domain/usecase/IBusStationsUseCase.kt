/*
 * Declares bus station access keyed by a Long bus id; both methods take the id, fetchStations
 * completing and getStations emitting lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.BusStation
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IBusStationsUseCase : ReactiveUseCase.RetrieveUseCase<Long, List<BusStation>> {
    fun fetchStations(busId: Long): Completable

    fun getStations(busId: Long): Observable<List<BusStation>>
}
