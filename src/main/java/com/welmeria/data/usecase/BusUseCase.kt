/*
 * Exposes the bus list straight from BusRepository.getBuses, with fetchBuses as a separate
 * repository call; unlike the book use case, an empty list does not trigger a fetch.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.BusRepository
import com.welmeria.domain.entities.Bus
import com.welmeria.domain.usecase.IBusesUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class BusUseCase(private val repository: BusRepository) : IBusesUseCase {
    override fun getBuses(): Observable<List<Bus>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchBuses(): Completable {
        return repository.fetchBuses()
    }

    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Bus>> {
        return repository.getBuses()
    }
}
