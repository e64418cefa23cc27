/*
 * Creates a reading material by wrapping the given params in an Optional and handing them to the
 * repository's create call, which returns a Single of the response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ReadingMaterialRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.usecase.IReadingMaterialCreateUseCase
import io.reactivex.Single

class ReadingMaterialCreateUseCase(private val repository: ReadingMaterialRepository) :
    IReadingMaterialCreateUseCase {

    override fun createReadingMaterial(params: ReadingMaterialCreateParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    /**
     * params must be present, because get() throws on an empty Optional.
     */
    override fun getSingle(params: Optional<ReadingMaterialCreateParams>): Single<Response> {
        return repository.createReadingMaterial(params.get())
    }
}
