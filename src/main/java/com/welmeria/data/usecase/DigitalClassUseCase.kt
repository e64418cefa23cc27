/*
 * Returns digital classes straight from a repository fetch turned into an Observable, with no
 * empty check or refetch.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.DigitalClassRepository
import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.usecase.IDigitalClassUseCase

import io.reactivex.Observable

class DigitalClassUseCase(private val digitalClassRepository: DigitalClassRepository) :
    IDigitalClassUseCase {


    /**
     * getBehaviorStream never reads its params, so an empty Optional is enough.
     */
    override fun getDigitalClasses(): Observable<List<DigitalClass>> =
        getBehaviorStream(Optional.empty())

    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<DigitalClass>> =
        digitalClassRepository.fetchDigitalClasses().toObservable()
}
