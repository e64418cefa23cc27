/*
 * Reads the sections of one class, keyed by its Long classId; getSections streams the list and
 * fetchSections returns a Completable without data.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Section
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ISectionUseCase: ReactiveUseCase.RetrieveUseCase<Long, List<Section>> {
    fun getSections(classId: Long): Observable<List<Section>>
    fun fetchSections(classId: Long): Completable
}
