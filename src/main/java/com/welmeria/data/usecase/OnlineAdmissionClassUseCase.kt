/*
 * Exposes the repository's school class stream for online admission and a Completable that asks
 * the repository to load classes. The two are not chained here, so reading never starts a load on
 * its own.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.OnlineAdmissionRepository
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.usecase.IOnlineAdmissionClassUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class OnlineAdmissionClassUseCase(private val repository: OnlineAdmissionRepository) : IOnlineAdmissionClassUseCase {

  override fun getClasses(): Observable<List<SchoolClass>> = getBehaviorStream(Optional.empty())

  override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<SchoolClass>> {
    return repository.getSchoolClass()
  }

  /**
   * Completes when the load ends; new classes appear through getClasses.
   */
  override fun fetchClass(): Completable {
    return repository.fetchSchoolClass()
  }
}
