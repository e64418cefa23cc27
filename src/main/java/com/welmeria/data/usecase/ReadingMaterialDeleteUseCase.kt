/*
 * Deletes the reading material with the given id through the repository and returns a Single of
 * the response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ReadingMaterialRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.IReadingMaterialDeleteUseCase
import io.reactivex.Single

class ReadingMaterialDeleteUseCase(private val repository: ReadingMaterialRepository) :
    IReadingMaterialDeleteUseCase {

    override fun deleteReadingMaterial(id: Long): Single<Response> {
        return getSingle(Optional.of(id))
    }

    /**
     * Precondition: params holds an id, since get() throws when it is empty.
     */
    override fun getSingle(params: Optional<Long>): Single<Response> {
        return repository.deleteReadingMaterial(params.get())
    }
}
