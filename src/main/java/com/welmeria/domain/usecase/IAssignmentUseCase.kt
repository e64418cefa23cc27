/*
 * Declares assignment list access: fetchAssignment completes without a value and getAssignment
 * emits lists of Assignment.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IAssignmentUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Assignment>> {
    fun fetchAssignment(): Completable

    fun getAssignment(): Observable<List<Assignment>>
}
