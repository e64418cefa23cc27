package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.DressCodeRepository
import com.welmeria.domain.entities.DressCode
import com.welmeria.domain.usecase.IDressCodeUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class DressCodeUseCase(
    private val repository: DressCodeRepository
) : IDressCodeUseCase {

    override fun getDressCode(): Observable<List<DressCode>> = getBehaviorStream(Optional.empty())

    override fun fetchDressCode(): Completable = repository.fetchDressCode()

    /**
     * Every list from getDressCode is forwarded, and an empty one first blocks on fetchDressCode.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<DressCode>> =
        repository
            .getDressCode()
            .flatMap { items ->
                fetchWhenNoneAndThen(items)
            }

    /**
     * If fetchDressCode errors, the subscriber gets that error and not the empty list.
     */
    private fun fetchWhenNoneAndThen(items: List<DressCode>): Observable<List<DressCode>> =
        fetchWhenNone(items).andThen(Observable.just(items))

    /**
     * A non-empty list completes at once, so no network call is made.
     */
    private fun fetchWhenNone(item: List<DressCode>): Completable =
        if (item.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchDressCode()
        }

}
