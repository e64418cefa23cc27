/*
 * Looks up digital content for one grade and one subject by packing both ids into a Pair and
 * passing them to the repository fetch.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.DigitalClassRepository
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.usecase.IDigitalContentUseCase

import io.reactivex.Observable

class DigitalContentUseCase(private val digitalClassRepository: DigitalClassRepository) :
    IDigitalContentUseCase {

    override fun getContent(gradeId: Long, subjectId: Long): Observable<List<DigitalContent>> =
            getBehaviorStream(Optional.of(gradeId to subjectId))


    override fun getBehaviorStream(params: Optional<Pair<Long, Long>>): Observable<List<DigitalContent>> =
            digitalClassRepository.fetchDigitalContent(params.get().first,params.get().second).toObservable()
}
