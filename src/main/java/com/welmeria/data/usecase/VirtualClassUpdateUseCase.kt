/*
 * Updates a virtual class. updateVirtualClass bundles the id and the create-style parameters into
 * a VirtualClassUpdateParams. getSingle then unpacks both for the repository call and returns its
 * Single Response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.VirtualClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.usecase.IVirtualClassUpdateUseCase
import com.welmeria.domain.usecase.VirtualClassUpdateParams
import io.reactivex.Single

class VirtualClassUpdateUseCase(private val repository: VirtualClassRepository) : IVirtualClassUpdateUseCase {
    override fun updateVirtualClass(id: Long, params: VirtualClassCreateParams): Single<Response> {
        return getSingle(Optional.of(VirtualClassUpdateParams(id, params)))
    }

    /**
     * A caller using getSingle directly must pass a present Optional, since get() is called on it
     * twice.
     */
    override fun getSingle(params: Optional<VirtualClassUpdateParams>): Single<Response> {
        return repository.updateVirtualClass(params.get().id, params.get().params)
    }

}
