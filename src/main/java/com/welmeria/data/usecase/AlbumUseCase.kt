package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AlbumRepository
import com.welmeria.domain.entities.Album
import com.welmeria.domain.usecase.IAlbumUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class AlbumUseCase(private val repository: AlbumRepository) : IAlbumUseCase {
    override fun fetchAlbums(): Completable {
        return repository.fetchAlbum()
    }

    override fun getAlbums(): Observable<List<Album>> {
        return getBehaviorStream(Optional.empty())
    }

    /**
     * The stream stays open as long as the repository source does; every repository emission is
     * checked for emptiness.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Album>> {
        return repository.getAlbum()
            .flatMap { items -> fetchWhenNoneAndThen(items) }
    }

    /**
     * Each emission of an empty list triggers one fetch before that same empty list is passed on,
     * so observers still see the empty state first.
     */
    private fun fetchWhenNoneAndThen(items: List<Album>): Observable<List<Album>> {
        return fetchWhenNone(items).andThen(Observable.just(items))
    }

    private fun fetchWhenNone(item: List<Album>): Completable {
        return if (item.isEmpty()) fetchAlbums() else Completable.complete()
    }
}
