/*
 * Signs the user out through the repository and returns a Single of the response.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.UserRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LogoutParam
import com.welmeria.domain.usecase.ISignOutUseCase
import io.reactivex.Single

class SignOutUseCase(private val userRepository: UserRepository) :
    ISignOutUseCase {
    override fun logout(): Single<Response> {
        return getSingle(Optional.empty())
    }

    /**
     * params is ignored, so the empty Optional passed by logout is never read.
     */
    override fun getSingle(params: Optional<LogoutParam>): Single<Response> {
        return userRepository.logout()
    }
}
