package com.welmeria.domain.repository

import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentAnswerUploadParams
import com.welmeria.domain.entities.params.AssignmentCreateParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Local reads are Observable lists; fetchAssignments signals completion only, and create, update,
 * delete and upload each return one server Response through a Single.
 */
interface IAssignmentRepository {

  /**
   * Get locally stored assignments
   */
  fun getAssignments(): Observable<List<Assignment>>

  /**
   * Fetch assignments from server
   */
  fun fetchAssignments(): Completable

  /**
   * Create given assignment to server
   */
  fun createAssignment(params: AssignmentCreateParams): Single<Response>

  /**
   * Update given assignment to server
   */
  fun updateAssignment(
      id: Long,
      params: AssignmentCreateParams
  ): Single<Response>

  /**
   * Delete given assignment from server
   */
  fun deleteAssignment(id: Long): Single<Response>

  /**
   * Upload assignment answers
   */
  fun uploadAssignmentAnswer(
      answerUploadParams: AssignmentAnswerUploadParams
  ): Single<Response>
}
