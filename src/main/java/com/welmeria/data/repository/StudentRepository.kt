package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.response.RawAttendance
import com.welmeria.domain.entities.StudentDetails
import com.welmeria.domain.repository.IStudentRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StudentRepository @Inject constructor(private val apiService: ApiServiceProxy) :
    IStudentRepository {

    /**
     * Completes at once without any network call or caching, so callers must use getStudents to
     * reach the server.
     */
    override fun fetchStudents(classId: Long, sectionId: Long): Completable {
        return Completable.complete()
    }

    /**
     * Each subscription calls the server again, and the mapping runs on the io scheduler.
     */
    override fun getStudents(classId: Long, sectionId: Long): Observable<List<StudentDetails>> {
        return apiService.getAttendanceStudents(classId, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawStudentsToStudents(it) }
                .toObservable()
    }

}


/**
 * Every numeric field, including roll number and class id, is filled from studentId, while photo
 * is always empty and classYearId is always 1.
 */
fun mapRawStudentsToStudents(students: List<RawAttendance>): List<StudentDetails> {
    return when {
        students.isEmpty() -> emptyList()
        else -> students.map { it ->
            StudentDetails(
                    id = it.studentId,
                    userIdId = it.studentId,
                    userId = it.studentId,
                    rollNo = it.studentId,
                    userSectionId = it.studentId,
                    classId = it.studentId,
                    studentName = "${it.firstName} ${it.middleName} ${it.lastName}",
                    photo = "",
                    classYearId = 1
            )
        }
    }
}
