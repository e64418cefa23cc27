/*
 * Provides buses, and the stations of one bus route, to the domain layer. It calls the API proxy,
 * maps the raw response entries to domain entities on the IO scheduler, and exposes each result as
 * an Observable. The two top-level mapper functions do the conversion one entry at a time, and
 * fetchBuses completes at once without a request.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.response.RawBus
import com.welmeria.data.entities.response.RawBusStation
import com.welmeria.domain.entities.Bus
import com.welmeria.domain.entities.BusStation
import com.welmeria.domain.repository.IBusRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BusRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IBusRepository {

    /**
     * Completes immediately and does no work.
     */
    override fun fetchBuses(): Completable = Completable.complete()

    /**
     * @return an [Observable] emitting the list of [Bus]es
     */
    override fun getBuses(): Observable<List<Bus>> =
        apiService.getBuses()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawBusToBus(it) }
            .toObservable()

    /**
     * Passes busId straight to getBusRoutes. The request runs on the IO scheduler, and because of
     * observeOn the station mapping does too.
     */
    override fun getStation(busId: Long): Observable<List<BusStation>> =
        apiService.getBusRoutes(busId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawBusStationToBusStation(it) }
            .toObservable()
}

/**
 * Empty input yields emptyList(). Otherwise each RawBus gives one Bus with id, name and busNumber,
 * in order.
 */
fun mapRawBusToBus(buses: List<RawBus>) = buses.takeIf { it.isNotEmpty() }?.map { bus ->
    Bus(
        id = bus.id,
        name = bus.name,
        busNumber = bus.busNumber
    )
} ?: emptyList()

/**
 * Each station keeps id, source, destination and its position from the raw entry.
 */
fun mapRawBusStationToBusStation(buses: List<RawBusStation>) =
    buses.takeIf { it.isNotEmpty() }?.map { bus ->
        BusStation(
            id = bus.id,
            source = bus.source,
            destination = bus.destination,
            latitude = bus.latitude,
            longitude = bus.longitude
        )
    } ?: emptyList()
