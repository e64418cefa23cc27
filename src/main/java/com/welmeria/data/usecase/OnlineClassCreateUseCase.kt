/*
 * Creates an online class by passing OnlineClassCreateParams to the repository and returning its
 * Single<Response>. createOnlineClass wraps them in an Optional so all calls reach the repository
 * through getSingle.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.usecase.IOnlineClassCreateUseCase

import io.reactivex.Single

class OnlineClassCreateUseCase(private val repository: OnlineClassRepository) : IOnlineClassCreateUseCase {

  override fun getSingle(params: Optional<OnlineClassCreateParams>): Single<Response> {
    return repository.createOnlineClass(params.get())
  }

  override fun createOnlineClass(params: OnlineClassCreateParams): Single<Response> {
    return getSingle(Optional.of(params))
  }

}
