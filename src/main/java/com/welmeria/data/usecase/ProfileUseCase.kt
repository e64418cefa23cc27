package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.UserRepository
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.usecase.IProfileUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class ProfileUseCase(private val repository: UserRepository) : IProfileUseCase {

    override fun getActiveUserProfile(): Observable<Optional<Profile>> =
        getBehaviorStream(Optional.empty())

    override fun fetchUserProfile(): Completable =
        repository.fetchProfile()

    /**
     * Each profile emission is held back until any needed fetch completes, then re-emitted
     * unchanged, so an empty Optional still reaches subscribers.
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<Optional<Profile>> =
        repository.getProfile()
            .flatMap { fetchWhenNoneAndThen(it) }

    private fun fetchWhenNoneAndThen(items: Optional<Profile>): Observable<Optional<Profile>> =
        fetchWhenNone(items).andThen(Observable.just(items))

    /**
     * Only an absent profile triggers a fetch; if the fetch fails, the error ends the stream
     * instead of emitting the empty value.
     */
    private fun fetchWhenNone(item: Optional<Profile>): Completable =
        when {
            item.isPresent -> Completable.complete()
            else -> fetchUserProfile()
        }
}
