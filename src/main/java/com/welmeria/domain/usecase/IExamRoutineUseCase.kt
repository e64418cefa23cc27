/*
 * Declares exam routine access: fetchExamRoutine completes without a value and getExamRoutine
 * emits ExamRoutine lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IExamRoutineUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<ExamRoutine>> {
    fun fetchExamRoutine(): Completable

    fun getExamRoutine(): Observable<List<ExamRoutine>>
}
