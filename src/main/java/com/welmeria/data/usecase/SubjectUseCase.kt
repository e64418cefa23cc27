package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.SubjectRepository
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.usecase.ISubjectUseCase
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Subjects are read from the repository, and an empty read triggers one fetch before the list is
 * emitted.
 */
class SubjectUseCase(private val subjectRepository: SubjectRepository) : ISubjectUseCase {

    override fun getSubjects(): Observable<List<Subject>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchSubjects(): Completable {
        return subjectRepository.fetchSubjects()
    }

    /**
     * params is ignored here, so getSubjects can pass Optional.empty safely.
     */
    override fun getBehaviorStream(params: Optional<Unit?>): Observable<List<Subject>> {
        return subjectRepository
                .getSubjects()
                .flatMap { subjects -> fetchWhenNoneAndThen(subjects) }
    }

    private fun fetchWhenNoneAndThen(subjects: List<Subject>): Observable<List<Subject>> {
        // Emits the list as read, even if empty; a failed fetch errors the stream and nothing is
        // emitted for that read.
        return fetchWhenNone(subjects).andThen(Observable.just(subjects))
    }

    private fun fetchWhenNone(subjects: List<Subject>): Completable {
        return if (subjects.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchSubjects()
        }
    }
}
