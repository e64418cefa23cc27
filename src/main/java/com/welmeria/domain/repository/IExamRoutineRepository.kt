package com.welmeria.domain.repository

import com.welmeria.domain.entities.ExamRoutine

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchExamRoutine carries no data; routines are read through getExamRoutine.
 */
interface IExamRoutineRepository {

  /**
   * Get locally stored exam routines
   */
  fun getExamRoutine(): Observable<List<ExamRoutine>>

  /**
   * Fetch exam routines from server
   */
  fun fetchExamRoutine(): Completable
}
