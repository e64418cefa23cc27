/*
 * Updates a reading material; the declared input type is ReadingMaterialUpdateParams, but
 * updateReadingMaterial takes the id and the create-style params as separate arguments.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IReadingMaterialUpdateUseCase: ReactiveUseCase.SendUseCase<ReadingMaterialUpdateParams, Response> {
    fun updateReadingMaterial(id: Long, params: ReadingMaterialCreateParams): Single<Response>
}
