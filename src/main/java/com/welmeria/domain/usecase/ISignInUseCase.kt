/*
 * Logs in with LoginParams and yields one SessionEntity or an error through a Single, rather than
 * a continuing stream.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface ISignInUseCase: ReactiveUseCase.RequestUseCase<LoginParams, SessionEntity> {
    fun login(params: LoginParams): Single<SessionEntity>
}
