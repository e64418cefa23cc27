/*
 * Exposes online classes as a stream taken straight from the repository, with refreshing left to a
 * separate fetchOnlineClass call; unlike reading materials or schedules, an empty list here starts
 * no fetch.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineClassRepository
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.usecase.IOnlineClassUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class OnlineClassUseCase(private val onlineClassRepository: OnlineClassRepository) :
    IOnlineClassUseCase {

    override fun getOnlineClass(): Observable<List<OnlineClass>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchOnlineClass(): Completable {
        return onlineClassRepository.fetchOnlineClass()
    }

    /**
     * The params argument is ignored, and callers pass Optional.empty().
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<List<OnlineClass>> {
        return onlineClassRepository.getOnlineClass()
    }
}
