/*
 * Declares class routine access: fetchClassRoutines completes without a value and getClassRoutines
 * emits ClassRoutine lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IClassRoutineUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<ClassRoutine>> {
    fun fetchClassRoutines(): Completable

    fun getClassRoutines(): Observable<List<ClassRoutine>>
}
