/*
 * Wraps the server's reading-material endpoints in reactive streams for the domain layer. The list
 * call passes raw records through mapRawReadingMaterialToReadingMaterial, which also converts each
 * material's attached files. Create, update and delete each return a Single carrying only the
 * server's reply message. Every request is subscribed and observed on the io scheduler, so callers
 * must move results to another thread themselves.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.repository.IReadingMaterialRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReadingMaterialRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IReadingMaterialRepository {
    /**
     * Each list result from the server is mapped as a whole before it reaches subscribers.
     */
    override fun getReadingMaterial(): Observable<List<ReadingMaterial>> {
        return apiService.getReadingMaterial()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(::mapRawReadingMaterialToReadingMaterial)
            .toObservable()
    }

    /**
     * Completes at once without touching the server or any cache.
     */
    override fun fetchReadingMaterial(): Completable {
        return Completable.complete()
    }

    /**
     * The server reply is reduced to its message, with a null message becoming an empty string;
     * update and delete follow the same steps.
     */
    override fun createReadingMaterial(params: ReadingMaterialCreateParams): Single<Response> {
        return apiService.createReadingMaterial(params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(it.message ?: "") }
            .doAfterSuccess { fetchReadingMaterial() }
    }

    override fun updateReadingMaterial(id: Long, params: ReadingMaterialCreateParams):
            Single<Response> {
        return apiService.updateReadingMaterial(id, params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(it.message ?: "") }
            .doAfterSuccess { fetchReadingMaterial() }
    }

    override fun deleteReadingMaterial(id: Long): Single<Response> {
        return apiService.deleteReadingMaterial(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(it.message ?: "") }
            .doAfterSuccess { fetchReadingMaterial() }
    }

}
