package com.welmeria.domain.repository

import com.welmeria.domain.entities.Bus
import com.welmeria.domain.entities.BusStation

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Buses and their stations are read locally; fetchBuses is the one server call and emits no data
 * itself.
 */
interface IBusRepository {

    /**
     * Get locally stored buses
     */
    fun getBuses(): Observable<List<Bus>>

    /**
     * Fetch buses from server
     */
    fun fetchBuses(): Completable

    /**
     * Get locally stored bus stations of given [busId]
     */
    fun getStation(busId: Long): Observable<List<BusStation>>
}
