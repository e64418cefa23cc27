/*
 * Supplies exam routines from the API. getExamRoutine runs the request and maps the raw routines
 * with mapRawExamRoutineToExamRoutine before exposing them as an Observable, while
 * fetchExamRoutine completes immediately.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.domain.repository.IExamRoutineRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ExamRoutineRepository @Inject constructor (
    private val apiService: ApiServiceProxy
): IExamRoutineRepository {

    override fun getExamRoutine(): Observable<List<ExamRoutine>> {
        // Subscription and observation both use the IO scheduler, so the mapping also runs on IO.
        return apiService.getExamRoutine()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawExamRoutineToExamRoutine(it) }
            .toObservable()
    }

    override fun fetchExamRoutine(): Completable {
        return Completable.complete()
    }
}
