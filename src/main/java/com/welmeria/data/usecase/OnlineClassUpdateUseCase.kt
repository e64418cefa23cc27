/*
 * Updates an online class by pairing its id with OnlineClassCreateParams in an
 * OnlineClassUpdateParams. Both parts then go to the repository through getSingle, which returns
 * the repository's Single<Response>.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineClassRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.usecase.IOnlineClassUpdateUseCase
import com.welmeria.domain.usecase.OnlineClassUpdateParams

import io.reactivex.Single

class OnlineClassUpdateUseCase(private val repository: OnlineClassRepository) : IOnlineClassUpdateUseCase {

  override fun getSingle(params: Optional<OnlineClassUpdateParams>): Single<Response> {
    // get() is called twice on the same Optional, and an empty one throws.
    return repository.updateOnlineClass(params.get().id, params.get().params)
  }

  override fun updateOnlineClass(id: Long, params: OnlineClassCreateParams): Single<Response> {
    return getSingle(Optional.of(OnlineClassUpdateParams(id, params)))
  }

}
