package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.SchoolRepository
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.usecase.ISchoolDetailsUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class SchoolDetailsUseCase(private val repository: SchoolRepository) : ISchoolDetailsUseCase {

    override fun getSchoolDetails(): Observable<Optional<SchoolDetails>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchSchoolDetails(): Completable {
        return repository.fetchSchoolDetails()
    }

    /**
     * Absent details trigger a fetch first; the original empty Optional is still emitted
     * afterwards, and the fresh value arrives on a later emission.
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<Optional<SchoolDetails>> {
        return repository.getSchoolDetails()
            .flatMap { fetchWhenNoneAndThen(it) }
    }

    private fun fetchWhenNoneAndThen(items: Optional<SchoolDetails>): Observable<Optional<SchoolDetails>> {
        return fetchWhenNone(items).andThen(Observable.just(items))
    }

    /**
     * Present details complete at once, so no network call is made when data already exists.
     */
    private fun fetchWhenNone(item: Optional<SchoolDetails>): Completable =
        when {
            item.isPresent -> Completable.complete()
            else -> {
                fetchSchoolDetails()
            }
        }
}
