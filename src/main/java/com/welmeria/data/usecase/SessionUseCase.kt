/*
 * Exposes the current session as an Optional stream taken directly from the user repository, with
 * no fetch when it is empty; the params argument is ignored.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.UserRepository
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.usecase.ISessionUseCase
import io.reactivex.Observable

class SessionUseCase(private val userRepository: UserRepository) :
    ISessionUseCase {
    override fun getSession(): Observable<Optional<SessionEntity>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun getBehaviorStream(params: Optional<Void?>): Observable<Optional<SessionEntity>> {
        return userRepository.getSession()
    }
}
