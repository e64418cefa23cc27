/*
 * Creates a virtual class. The supplied parameters are wrapped in an Optional and passed through
 * getSingle to the repository, whose Single carries the Response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.VirtualClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.usecase.IVirtualClassCreateUseCase
import io.reactivex.Single

class VirtualClassCreateUseCase(private val repository: VirtualClassRepository) : IVirtualClassCreateUseCase {

    override fun createVirtualClass(params: VirtualClassCreateParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    /**
     * params must hold a value, because get() on an empty Optional throws before any repository
     * call.
     */
    override fun getSingle(params: Optional<VirtualClassCreateParams>): Single<Response> {
        return repository.createVirtualClass(params.get())
    }

}
