/*
 * Signs in by passing the login params to the repository and returns a Single of the resulting
 * session.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.UserRepository
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.usecase.ISignInUseCase
import io.reactivex.Single

class SignInUseCase(private val userRepository: UserRepository) : ISignInUseCase {

    override fun login(params: LoginParams): Single<SessionEntity> =
        getSingle(Optional.of(params))

    /**
     * params must be present, because get() is called on it.
     */
    override fun getSingle(params: Optional<LoginParams>): Single<SessionEntity> =
        userRepository.login(params.get())
}
