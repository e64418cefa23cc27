/*
 * Loads the dress code list directly from the server on each subscription and maps the raw entries
 * to domain objects on the IO scheduler.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.DressCode
import com.welmeria.domain.repository.IDressCodeRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DressCodeRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IDressCodeRepository {
    override fun getDressCode(): Observable<List<DressCode>> {
        return apiService.getDressCode().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).map {
                mapRawDressCodeToDressCode(it)
            }.toObservable()
    }

    override fun fetchDressCode(): Completable {
        return Completable.complete()
    }
}
