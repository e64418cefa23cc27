/*
 * Reads the active user's profile as an Optional stream, so subscribers must handle an empty
 * Optional; fetchUserProfile returns a Completable that carries no profile.
 */
package com.welmeria.domain.usecase

import com.annimon.stream.Optional
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IProfileUseCase: ReactiveUseCase.RetrieveUseCase<Void?, Optional<Profile>> {
    fun getActiveUserProfile(): Observable<Optional<Profile>>
    fun fetchUserProfile(): Completable
}
