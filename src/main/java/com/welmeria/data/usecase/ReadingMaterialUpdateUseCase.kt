/*
 * Updates a reading material by packing its id and new fields into a ReadingMaterialUpdateParams,
 * then unpacking both for the repository call.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ReadingMaterialRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.usecase.IReadingMaterialUpdateUseCase
import com.welmeria.domain.usecase.ReadingMaterialUpdateParams
import io.reactivex.Single

class ReadingMaterialUpdateUseCase(private val repository: ReadingMaterialRepository) :
    IReadingMaterialUpdateUseCase {

    override fun updateReadingMaterial(
        id: Long,
        params: ReadingMaterialCreateParams
    ): Single<Response> {
        return getSingle(Optional.of(ReadingMaterialUpdateParams(id, params)))
    }

    /**
     * get() is called twice on the same Optional, so params must be present; the id and fields go
     * to the repository unchanged.
     */
    override fun getSingle(params: Optional<ReadingMaterialUpdateParams>): Single<Response> {
        return repository.updateReadingMaterial(params.get().id, params.get().params)
    }
}
