package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.SchoolRepository
import com.welmeria.domain.entities.SchoolSchedule
import com.welmeria.domain.usecase.ISchoolScheduleUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class SchoolScheduleUseCase(private val repository: SchoolRepository) : ISchoolScheduleUseCase {

    override fun getSchoolSchedules(): Observable<List<SchoolSchedule>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchSchoolSchedules(): Completable {
        return repository.fetchSchoolSchedules()
    }

    /**
     * An empty schedule list triggers a fetch, then is emitted as-is; fetched schedules are
     * expected on a later emission from the repository stream.
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<List<SchoolSchedule>> {
        return repository.getSchoolSchedules()
            .flatMap { fetchWhenNoneAndThen(it) }
    }

    private fun fetchWhenNoneAndThen(items: List<SchoolSchedule>): Observable<List<SchoolSchedule>> {
        return fetchWhenNone(items).andThen(Observable.just(items))
    }

    /**
     * Any emission with at least one schedule skips the fetch entirely.
     */
    private fun fetchWhenNone(item: List<SchoolSchedule>): Completable =
        if (item.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchSchoolSchedules()
        }
}
