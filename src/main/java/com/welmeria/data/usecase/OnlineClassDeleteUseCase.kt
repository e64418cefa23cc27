/*
 * Deletes an online class by id through the repository and returns its Single<Response>.
 * deleteOnlineClass wraps the id in an Optional that getSingle unwraps with get().
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.IOnlineClassDeleteUseCase

import io.reactivex.Single

class OnlineClassDeleteUseCase(private val repository: OnlineClassRepository) : IOnlineClassDeleteUseCase {

  override fun getSingle(params: Optional<Long>): Single<Response> {
    return repository.deleteOnlineClass(params.get())
  }

  override fun deleteOnlineClass(id: Long): Single<Response> {
    return getSingle(Optional.of(id))
  }

}
