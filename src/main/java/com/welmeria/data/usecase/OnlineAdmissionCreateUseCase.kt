/*
 * Submits an online admission by handing its OnlineAdmissionParams to the repository and returning
 * the Single<Response>. createOnlineAdmission wraps the params in an Optional so the request goes
 * through getSingle, where get() throws if the Optional is empty.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineAdmissionRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineAdmissionParams
import com.welmeria.domain.usecase.IOnlineAdmissionCreateUseCase

import io.reactivex.Single

class OnlineAdmissionCreateUseCase(private val repository: OnlineAdmissionRepository) : IOnlineAdmissionCreateUseCase {

  override fun getSingle(params: Optional<OnlineAdmissionParams>): Single<Response> {
    return repository.createOnlineAdmission(params.get())
  }

  override fun createOnlineAdmission(params: OnlineAdmissionParams): Single<Response> {
    return getSingle(Optional.of(params))
  }

}
