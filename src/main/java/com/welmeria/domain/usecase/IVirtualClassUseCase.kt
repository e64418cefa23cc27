/*
 * Reads virtual classes: getVirtualClass streams the list through an Observable, and
 * fetchVirtualClass returns a Completable that carries no data.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IVirtualClassUseCase: ReactiveUseCase.RetrieveUseCase<Void?, List<VirtualClass>> {
    fun getVirtualClass(): Observable<List<VirtualClass>>
    fun fetchVirtualClass(): Completable
}
