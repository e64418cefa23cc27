/*
 * Declares retrieval of all assignment answers as an Observable of lists, taking no parameter.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IAssignmentAnswerUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<AssignmentAnswer>> {
    fun getAssignmentAnswer(): Observable<List<AssignmentAnswer>>
}
