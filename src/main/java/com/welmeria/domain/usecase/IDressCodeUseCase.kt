/*
 * Declares dress code access: fetchDressCode completes without a value and getDressCode emits
 * DressCode lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.DressCode
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IDressCodeUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<DressCode>> {
    fun fetchDressCode(): Completable

    fun getDressCode(): Observable<List<DressCode>>
}
