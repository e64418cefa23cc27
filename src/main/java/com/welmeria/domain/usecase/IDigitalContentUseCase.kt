/*
 * Declares digital content lookup by grade and subject ids; the generic type packs both as a
 * Pair<Long, Long>, while getContent takes them apart.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IDigitalContentUseCase : ReactiveUseCase.RetrieveUseCase<Pair<Long, Long>, List<DigitalContent>> {
    fun getContent(gradeId: Long, subjectId: Long): Observable<List<DigitalContent>>
}
