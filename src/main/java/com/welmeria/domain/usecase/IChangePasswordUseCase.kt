/*
 * Declares password change from ChangePasswordParams; unlike most send use cases here, the Single
 * yields a String, not a Response.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IChangePasswordUseCase : ReactiveUseCase.SendUseCase<ChangePasswordParams, String> {
    fun changePassword(params: ChangePasswordParams): Single<String>
}
