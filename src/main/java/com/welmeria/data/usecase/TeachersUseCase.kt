package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.TeacherRepository
import com.welmeria.domain.entities.Teacher
import com.welmeria.domain.usecase.ITeachersUseCase
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Teachers are read from the repository, and an empty read triggers one fetch before the list is
 * emitted.
 */
class TeachersUseCase(private val repository: TeacherRepository) : ITeachersUseCase {

    override fun getTeachers(): Observable<List<Teacher>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchTeachers(): Completable {
        return repository.fetchTeachers()
    }

    /**
     * params is never read, which is why getTeachers passes Optional.empty.
     */
    override fun getBehaviorStream(params: Optional<Void?>): Observable<List<Teacher>> {
        return repository.getTeachers().flatMap { teachers ->
            fetchWhenNoneAndThen(teachers)
        }
    }

    private fun fetchWhenNoneAndThen(teachers: List<Teacher>): Observable<List<Teacher>> {
        // Emits the read list only after any fetch completes; an error from the fetch ends the
        // stream instead.
        return fetchWhenNone(teachers)
                .andThen(Observable.just(teachers))
    }

    private fun fetchWhenNone(teachers: List<Teacher>): Completable {
        return if (teachers.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchTeachers()
        }
    }
}
