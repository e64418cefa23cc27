package com.welmeria.domain.repository

import com.welmeria.domain.entities.StudentDetails

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Students are scoped by both classId and sectionId, for local reads and fetches alike.
 */
interface IStudentRepository {

    /**
     * Get locally stored students of given class and section
     */
    fun getStudents(classId: Long, sectionId: Long): Observable<List<StudentDetails>>

    /**
     * Fetch students of given class and section
     */
    fun fetchStudents(classId: Long, sectionId: Long): Completable
}
