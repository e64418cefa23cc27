package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ReadingMaterialRepository
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.usecase.IReadingMaterialUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class ReadingMaterialUseCase(private val repository: ReadingMaterialRepository) :
    IReadingMaterialUseCase {

    override fun getReadingMaterials(): Observable<List<ReadingMaterial>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchReadingMaterials(): Completable {
        return repository.fetchReadingMaterial()
    }

    /**
     * Every emission of the list is checked, so each time the stored list becomes empty another
     * fetch runs before that empty list is passed on.
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<List<ReadingMaterial>> {
        return repository.getReadingMaterial()
            .flatMap { fetchWhenNoneAndThen(it) }
    }

    private fun fetchWhenNoneAndThen(items: List<ReadingMaterial>): Observable<List<ReadingMaterial>> {
        return fetchWhenNone(items).andThen(Observable.just(items))
    }

    /**
     * A non-empty list needs no fetch; an error from the fetch terminates the returned stream.
     */
    private fun fetchWhenNone(item: List<ReadingMaterial>): Completable =
        if (item.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchReadingMaterials()
        }
}
