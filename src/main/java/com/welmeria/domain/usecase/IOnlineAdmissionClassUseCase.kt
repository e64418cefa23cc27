package com.welmeria.domain.usecase

import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Reuses SchoolClass for the admission class list; fetchClass completes and getClasses emits.
 */
interface IOnlineAdmissionClassUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<SchoolClass>> {
    fun fetchClass(): Completable

    fun getClasses(): Observable<List<SchoolClass>>
}
