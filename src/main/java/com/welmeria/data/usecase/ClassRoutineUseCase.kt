package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ClassRoutineRepository
import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.domain.usecase.IClassRoutineUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class ClassRoutineUseCase(
    private val repository: ClassRoutineRepository
) : IClassRoutineUseCase {

    override fun getClassRoutines(): Observable<List<ClassRoutine>> = getBehaviorStream(Optional.empty())

    override fun fetchClassRoutines(): Completable = repository.fetchClassRoutine()

    /**
     * Each list the repository emits is passed on only after an empty list has triggered a fetch;
     * the emitted list itself is still the empty one.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<ClassRoutine>> =
        repository
            .getClassRoutine()
            .flatMap { items ->
                fetchWhenNoneAndThen(items)
            }

    /**
     * andThen subscribes to the just-list only after the fetch completes, so a failed fetch
     * surfaces as an error instead of the list.
     */
    private fun fetchWhenNoneAndThen(items: List<ClassRoutine>): Observable<List<ClassRoutine>> =
        fetchWhenNone(items).andThen(Observable.just(items))

    /**
     * A non-empty list skips the network; an empty one calls fetchClassRoutines, which may push
     * fresh data through getClassRoutine later.
     */
    private fun fetchWhenNone(item: List<ClassRoutine>): Completable =
        if (item.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchClassRoutines()
        }

}
