/*
 * Turns the API proxy's album response into domain albums, running both the request and the
 * mapping on the RxJava io scheduler. Fetching does nothing and completes at once.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.Album
import com.welmeria.domain.repository.IAlbumRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AlbumRepository @Inject constructor(private val apiService: ApiServiceProxy) : IAlbumRepository {

    override fun fetchAlbum(): Completable {
        return Completable.complete()
    }

    override fun getAlbum(): Observable<List<Album>> {
        // Because observeOn also targets io, subscribers receive results on an io thread unless
        // they switch threads themselves.
        return apiService.getAlbum()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawAlbumToAlbum(it) }
                .toObservable()


    }


}
