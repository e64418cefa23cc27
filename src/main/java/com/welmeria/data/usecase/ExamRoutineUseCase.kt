package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ExamRoutineRepository
import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.domain.usecase.IExamRoutineUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class ExamRoutineUseCase(
    private val repository: ExamRoutineRepository
) : IExamRoutineUseCase {

    override fun getExamRoutine(): Observable<List<ExamRoutine>> = getBehaviorStream(Optional.empty())

    override fun fetchExamRoutine(): Completable = repository.fetchExamRoutine()

    /**
     * An empty exam routine list makes the stream wait for fetchExamRoutine before re-emitting
     * that same empty list.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<ExamRoutine>> =
        repository
            .getExamRoutine()
            .flatMap { items ->
                fetchWhenNoneAndThen(items)
            }

    /**
     * andThen keeps the order fetch-then-emit and turns a fetch error into the stream's error.
     */
    private fun fetchWhenNoneAndThen(items: List<ExamRoutine>): Observable<List<ExamRoutine>> =
        fetchWhenNone(items).andThen(Observable.just(items))

    private fun fetchWhenNone(item: List<ExamRoutine>): Completable =
        if (item.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchExamRoutine()
        }

}
