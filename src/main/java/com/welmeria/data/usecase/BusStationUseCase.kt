/*
 * Gives the stations of one bus as a stream by passing the bus id in an Optional through
 * getBehaviorStream to BusRepository.getStation.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.BusRepository
import com.welmeria.domain.entities.BusStation
import com.welmeria.domain.usecase.IBusStationsUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class BusStationUseCase(private val repository: BusRepository) : IBusStationsUseCase {
    override fun getStations(busId: Long): Observable<List<BusStation>> {
        return getBehaviorStream(Optional.of(busId))
    }

    override fun fetchStations(busId: Long): Completable {
        return Completable.complete()
    }

    /**
     * The Optional must be present; getStations always supplies one.
     */
    override fun getBehaviorStream(params: Optional<Long>): Observable<List<BusStation>> {
        return repository.getStation(params.get())
    }
}
