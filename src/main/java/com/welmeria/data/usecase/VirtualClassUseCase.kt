/*
 * Exposes the virtual class list from the repository, plus a separate remote fetch.
 * getBehaviorStream returns the repository stream unchanged and starts no fetch when a list is
 * empty.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.VirtualClassRepository
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.usecase.IVirtualClassUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class VirtualClassUseCase(private val virtualClassRepository: VirtualClassRepository) : IVirtualClassUseCase {


    override fun getVirtualClass(): Observable<List<VirtualClass>> {
        return getBehaviorStream(Optional.empty())
    }

    /**
     * This is the only call here that starts a fetch, so callers must invoke it themselves.
     */
    override fun fetchVirtualClass(): Completable {
        return virtualClassRepository.fetchVirtualClass()
    }

    override fun getBehaviorStream(params: Optional<Void?>): Observable<List<VirtualClass>> {
        return virtualClassRepository
                .getVirtualClass()
    }
}
