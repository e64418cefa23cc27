/*
 * Reads online classes with no input: getOnlineClass streams the list through an Observable, while
 * fetchOnlineClass returns a Completable that carries no data.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IOnlineClassUseCase: ReactiveUseCase.RetrieveUseCase<Void?, List<OnlineClass>> {
    fun getOnlineClass(): Observable<List<OnlineClass>>
    fun fetchOnlineClass(): Completable
}
