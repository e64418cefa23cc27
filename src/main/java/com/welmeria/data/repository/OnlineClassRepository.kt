/*
 * Exposes the server's online-class endpoints as reactive streams. The list call maps raw records
 * through mapRawOnlineClassToOnlineClass into an Observable, while create, update and delete each
 * return a Single holding only the server's message. Every request is subscribed and observed on
 * the io scheduler, so subscribers that touch the UI must switch threads themselves.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.repository.IOnlineClassRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnlineClassRepository @Inject constructor(
        private val apiService: ApiServiceProxy
) : IOnlineClassRepository {
    override fun getOnlineClass(): Observable<List<OnlineClass>> {
        return apiService.getOnlineClass()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(::mapRawOnlineClassToOnlineClass)
                .toObservable()
    }

    /**
     * Completes at once without any network or cache work.
     */
    override fun fetchOnlineClass(): Completable {
        return Completable.complete()
    }

    /**
     * A null message from the server becomes an empty string in the Response; update and delete
     * below reduce their replies the same way.
     */
    override fun createOnlineClass(params: OnlineClassCreateParams): Single<Response> {
        return apiService.createOnlineClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { Response(it.message ?: "") }
    }

    override fun updateOnlineClass(id: Long, params: OnlineClassCreateParams): Single<Response> {
        return apiService.updateOnlineClass(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { Response(it.message ?: "") }
    }

    override fun deleteOnlineClass(id: Long): Single<Response> {
        return apiService.deleteOnlineClass(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { Response(it.message ?: "") }
    }

}
