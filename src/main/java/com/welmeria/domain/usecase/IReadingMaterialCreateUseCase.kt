/*
 * Creates a reading material from ReadingMaterialCreateParams, the same type the update use case
 * reuses, emitting one Response or an error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IReadingMaterialCreateUseCase: ReactiveUseCase.SendUseCase<ReadingMaterialCreateParams, Response> {
    fun createReadingMaterial(params: ReadingMaterialCreateParams): Single<Response>
}
