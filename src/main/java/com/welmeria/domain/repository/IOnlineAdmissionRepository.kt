package com.welmeria.domain.repository

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.params.OnlineAdmissionParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The class list is read locally and fetched separately; admission returns a single server
 * Response.
 */
interface IOnlineAdmissionRepository {

  /**
   * Get locally stored class list
   */
  fun getSchoolClass(): Observable<List<SchoolClass>>

  /**
   * Fetch class list from server
   */
  fun fetchSchoolClass(): Completable

  /**
   * Create online admission to server
   */
  fun createOnlineAdmission(params: OnlineAdmissionParams): Single<Response>
}
