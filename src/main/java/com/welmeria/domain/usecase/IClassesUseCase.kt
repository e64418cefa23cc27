/*
 * Declares school class access, bound with Unit rather than Nothing? as its parameter type;
 * fetchClasses completes and getClasses emits lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IClassesUseCase : ReactiveUseCase.RetrieveUseCase<Unit, List<SchoolClass>> {
    fun fetchClasses(): Completable

    fun getClasses(): Observable<List<SchoolClass>>
}
