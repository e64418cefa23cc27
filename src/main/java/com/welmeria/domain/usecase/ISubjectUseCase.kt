/*
 * Reads subjects; unlike its sibling read use cases, its input type is Unit? rather than Void?,
 * and fetchSubjects returns a Completable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Subject
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ISubjectUseCase: ReactiveUseCase.RetrieveUseCase<Unit?, List<Subject>> {
    fun getSubjects(): Observable<List<Subject>>
    fun fetchSubjects(): Completable
}
