/*
 * Declares bus access: fetchBuses completes without a value and getBuses emits Bus lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Bus
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IBusesUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Bus>> {
    fun fetchBuses(): Completable

    fun getBuses(): Observable<List<Bus>>
}
