/*
 * Reads reading materials: getReadingMaterials streams the list as an Observable, and
 * fetchReadingMaterials returns a Completable that carries no list.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IReadingMaterialUseCase: ReactiveUseCase.RetrieveUseCase<Void?, List<ReadingMaterial>> {
    fun getReadingMaterials(): Observable<List<ReadingMaterial>>
    fun fetchReadingMaterials(): Completable
}
