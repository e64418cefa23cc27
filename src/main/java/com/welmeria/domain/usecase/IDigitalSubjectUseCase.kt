/*
 * Declares lookup of DigitalSubject lists for one Long grade id, emitted through an Observable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IDigitalSubjectUseCase : ReactiveUseCase.RetrieveUseCase<Long, List<DigitalSubject>> {
    fun getSubject(gradeId: Long): Observable<List<DigitalSubject>>
}
