/*
 * Serves the student list for one class and section from the repository, starting a remote fetch
 * whenever an emitted list is empty. getStudents packs the two ids into an Optional pair for
 * getBehaviorStream. Its concatMap passes each emitted list through fetchWhenNone and then emits
 * that same list again.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.StudentRepository
import com.welmeria.domain.entities.StudentDetails
import com.welmeria.domain.usecase.IStudentsUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.Pair

class StudentsUseCase(private val repository: StudentRepository) : IStudentsUseCase {

    override fun getStudents(classId: Long, sectionId: Long): Observable<List<StudentDetails>> {
        return getBehaviorStream(Optional.of(Pair(classId, sectionId)))
    }

    override fun fetchStudents(classId: Long, sectionId: Long): Completable {
        return repository.fetchStudents(classId, sectionId)
    }

    /**
     * params must hold a value, because get() on an empty Optional throws before the repository is
     * queried. concatMap keeps emissions in order, so a later list waits until an earlier fetch
     * completes.
     */
    override fun getBehaviorStream(params: Optional<Pair<Long, Long>>): Observable<List<StudentDetails>> {
        return repository.getStudents(params.get().first, params.get().second).concatMap { students ->
            fetchWhenNoneAndThen(students, params)
        }
    }

    private fun fetchWhenNoneAndThen(students: List<StudentDetails>, params: Optional<Pair<Long, Long>>): Observable<List<StudentDetails>> {
        return fetchWhenNone(students, params)
                .andThen(Observable.just(students))
    }

    private fun fetchWhenNone(students: List<StudentDetails>, params: Optional<Pair<Long, Long>>): Completable {
        return if (students.isNotEmpty()) {
            Completable.complete()
        } else {
            // The empty list is still emitted after this fetch completes, and a failed fetch
            // errors the whole stream.
            fetchStudents(params.get().first, params.get().second)
        }
    }
}
