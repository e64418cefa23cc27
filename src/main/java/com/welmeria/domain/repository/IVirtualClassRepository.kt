package com.welmeria.domain.repository

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.entities.params.VirtualClassCreateParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Virtual classes are observed locally; create, update and delete each emit one server Response,
 * and update needs the id plus creation params.
 */
interface IVirtualClassRepository {

  /**
   * Get locally stored virtual classes
   */
  fun getVirtualClass(): Observable<List<VirtualClass>>

  /**
   * Fetch virtual class list from server
   */
  fun fetchVirtualClass(): Completable

  /**
   * Create virtual class to server
   */
  fun createVirtualClass(params: VirtualClassCreateParams): Single<Response>

  /**
   * Update virtual class to server
   */
  fun updateVirtualClass(
      id: Long,
      params: VirtualClassCreateParams
  ): Single<Response>

  /**
   * Delete virtual class to server
   */
  fun deleteVirtualClass(id: Long): Single<Response>
}
