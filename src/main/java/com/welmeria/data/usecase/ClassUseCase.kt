/*
 * Streams school classes from the repository and, when an emitted list is empty, runs
 * fetchSchoolClasses before passing that list on.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ClassSectionRepository
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.usecase.IClassesUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class ClassUseCase(private val classRepository: ClassSectionRepository) :
    IClassesUseCase {


    override fun getClasses(): Observable<List<SchoolClass>> {
        // Optional.empty() is enough here because getBehaviorStream ignores its params.
        return getBehaviorStream(Optional.empty())
    }


    override fun fetchClasses(): Completable = classRepository.fetchSchoolClasses()

    override fun getBehaviorStream(params: Optional<Unit>): Observable<List<SchoolClass>> {
        return classRepository.getClasses()
            .concatMap { items ->
                fetchWhenNoneAndThen(items)
            }
    }

    /**
     * The received list is emitted as is, so an empty list still reaches subscribers after the
     * fetch; fresh data arrives only if the repository stream emits again.
     */
    private fun fetchWhenNoneAndThen(classes: List<SchoolClass>): Observable<List<SchoolClass>> =
        fetchWhenNone(classes).andThen(Observable.just(classes))

    private fun fetchWhenNone(classes: List<SchoolClass>): Completable =
        if (classes.isNotEmpty()) Completable.complete() else fetchClasses()

}
