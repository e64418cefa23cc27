/*
 * Declares album access: fetchAlbums completes with no value, while getAlbums emits album lists as
 * an Observable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Album
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IAlbumUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Album>> {
    fun fetchAlbums(): Completable

    fun getAlbums(): Observable<List<Album>>
}
