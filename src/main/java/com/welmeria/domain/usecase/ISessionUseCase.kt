/*
 * Streams the current session as an Optional, which can be empty; only this read method is
 * declared.
 */
package com.welmeria.domain.usecase

import com.annimon.stream.Optional
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface ISessionUseCase: ReactiveUseCase.RetrieveUseCase<Void?, Optional<SessionEntity>> {
    fun getSession(): Observable<Optional<SessionEntity>>
}
