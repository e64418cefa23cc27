/*
 * Forwards password-change parameters to the user repository and returns its Single<String>
 * unchanged, with no work of its own.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.UserRepository
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.usecase.IChangePasswordUseCase

import io.reactivex.Single

class ChangePasswordUseCase(private val userRepository: UserRepository) :
    IChangePasswordUseCase {

    /**
     * Wraps params in a filled Optional so that getSingle can call get() on it.
     */
    override fun changePassword(params: ChangePasswordParams): Single<String> = getSingle(Optional.of(params))

    override fun getSingle(params:Optional<ChangePasswordParams>): Single<String> {
        return userRepository.changePassword(params.get())
    }


}
