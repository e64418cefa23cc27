package com.welmeria.domain.repository

import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local reads are Observable lists; create, update and delete each return one server Response
 * through Single.
 */
interface IOnlineClassRepository {

  /**
   * Get locally stored online classes
   */
  fun getOnlineClass(): Observable<List<OnlineClass>>

  /**
   * Fetch online class list from server
   */
  fun fetchOnlineClass(): Completable

  /**
   * Create online class to server
   */
  fun createOnlineClass(params: OnlineClassCreateParams): Single<Response>

  /**
   * Update online class to server
   */
  fun updateOnlineClass(id: Long, params: OnlineClassCreateParams): Single<Response>

  /**
   * Delete online class to server
   */
  fun deleteOnlineClass(id: Long): Single<Response>
}
