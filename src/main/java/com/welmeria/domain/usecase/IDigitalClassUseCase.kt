/*
 * Declares retrieval of DigitalClass lists through an Observable, with no parameter and no
 * separate fetch step.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IDigitalClassUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<DigitalClass>> {
    fun getDigitalClasses(): Observable<List<DigitalClass>>
}
