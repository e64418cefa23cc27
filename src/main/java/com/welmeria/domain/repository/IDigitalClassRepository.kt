package com.welmeria.domain.repository

import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.entities.DigitalSubject

import io.reactivex.Single

/**
 * Every call emits once from the server through Single; nothing is stored or observed locally.
 * Subjects need classId, and content needs both classId and subjectId.
 */
interface IDigitalClassRepository {

  /**
   * Fetch digital classes from server
   */
  fun fetchDigitalClasses(): Single<List<DigitalClass>>

  /**
   * Fetch digital subjects from server
   */
  fun fetchDigitalSubjects(classId: Long): Single<List<DigitalSubject>>

  /**
   * Fetch digital content from server
   */
  fun fetchDigitalContent(
      classId: Long,
      subjectId: Long
  ): Single<List<DigitalContent>>
}
