/*
 * Loads the digital subjects for one grade id from the repository and exposes the result as an
 * Observable.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.DigitalClassRepository
import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.domain.usecase.IDigitalSubjectUseCase

import io.reactivex.Observable

class DigitalSubjectUseCase(private val digitalClassRepository: DigitalClassRepository) :
        IDigitalSubjectUseCase {


    override fun getSubject(gradeId:Long): Observable<List<DigitalSubject>> =
            getBehaviorStream(Optional.of(gradeId))


    override fun getBehaviorStream(params: Optional<Long>): Observable<List<DigitalSubject>> =
            digitalClassRepository.fetchDigitalSubjects(params.get()).toObservable()
}
