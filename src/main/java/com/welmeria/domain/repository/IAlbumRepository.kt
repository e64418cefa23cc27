/*
 * Declares album access: getAlbum streams album lists, while fetchAlbum only signals completion or
 * error and carries no data.
 */
package com.welmeria.domain.repository

import com.welmeria.domain.entities.Album

import io.reactivex.Completable
import io.reactivex.Observable

interface IAlbumRepository {

    /**
     * Get album list
     */
    fun getAlbum(): Observable<List<Album>>

    /**
     * Fetch album list
     */
    fun fetchAlbum(): Completable
}
