/*
 * Deletes a virtual class by id: deleteVirtualClass wraps the id in an Optional, and getSingle
 * unwraps it for the repository call and returns its Single Response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.VirtualClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.IVirtualClassDeleteUseCase
import io.reactivex.Single

class VirtualClassDeleteUseCase(private val repository: VirtualClassRepository) : IVirtualClassDeleteUseCase {
    override fun deleteVirtualClass(id: Long): Single<Response> {
        return getSingle(Optional.of(id))
    }

    override fun getSingle(params: Optional<Long>): Single<Response> {
        return repository.deleteVirtualClass(params.get())
    }
}
