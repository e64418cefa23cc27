/*
 * Reads the students of one class section; the retrieve input is a Pair of two Longs, while both
 * methods take classId and sectionId separately.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.StudentDetails
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

import kotlin.Pair

interface IStudentsUseCase: ReactiveUseCase.RetrieveUseCase<Pair<Long, Long>, List<StudentDetails>> {
    fun getStudents(classId: Long, sectionId: Long): Observable<List<StudentDetails>>
    fun fetchStudents(classId: Long, sectionId: Long): Completable
}
