package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.usecase.IAssignmentUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class AssignmentUseCase(private val assignmentRepository: AssignmentRepository) :
    IAssignmentUseCase {
    override fun fetchAssignment(): Completable {
        return assignmentRepository.fetchAssignments()
    }

    override fun getAssignment(): Observable<List<Assignment>> {
        return getBehaviorStream(Optional.empty())
    }

    /**
     * Every emission from the repository goes through the empty check, so repeated empty lists
     * trigger repeated fetches.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Assignment>> {
        return assignmentRepository.getAssignments()
            .flatMap { notifications ->
                fetchWhenNoneAndThen(notifications)
            }
    }

    /**
     * When the list is empty a fetch runs first, then the same empty list is emitted, not the
     * fetched result; fresh data arrives through a later repository emission.
     */
    private fun fetchWhenNoneAndThen(notifications: List<Assignment>): Observable<List<Assignment>> {
        return fetchWhenNone(notifications).andThen(Observable.just(notifications))
    }

    /**
     * Fetch failure propagates as an error on the outer stream, ending it.
     */
    private fun fetchWhenNone(notifications: List<Assignment>): Completable {
        return if (notifications.isEmpty()) fetchAssignment() else Completable.complete()
    }
}
