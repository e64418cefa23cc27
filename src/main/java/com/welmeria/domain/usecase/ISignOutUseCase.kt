/*
 * Declares LogoutParam as its send input, yet logout takes no argument and emits one Response
 * through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LogoutParam
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface ISignOutUseCase: ReactiveUseCase.SendUseCase<LogoutParam, Response> {

    fun logout(): Single<Response>
}
