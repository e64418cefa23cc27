/*
 * Turns the attendance roster the API returns for one class and section into domain student
 * records. getStudents calls the API on the io scheduler, maps each raw entry with the requested
 * class and section ids, and emits the list; nothing is stored, so each subscription asks the
 * server again.
 */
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

    override fun fetchStudents(classId: Long, sectionId: Long): Completable {
        return Completable.complete()
    }

    override fun getStudents(classId: Long, sectionId: Long): Observable<List<StudentDetails>> {
        // observeOn keeps the mapping and later operators on an io thread, so subscribers get
        // results there unless they switch.
        return apiService.getAttendanceStudents(classId, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawStudentsToStudents(it, classId, sectionId) }
                .toObservable()
    }

}


/**
 * The student and attendant ids are the student's id and the class and section are the ones asked
 * for; the roster carries no school, academic year, date or status, so those stay 0 or empty.
 */
fun mapRawStudentsToStudents(students: List<RawAttendance>, classId: Long, sectionId: Long): List<StudentDetails> {
    // Name parts that are null are dropped before joining with single spaces, e.g. first Ana,
    // middle null, last Ruiz gives "Ana Ruiz".
    return when {
        students.isEmpty() -> emptyList()
        else -> students.map { it ->
            StudentDetails(
                    studentId = it.studentId,
                    schoolId = 0,
                    classId = classId,
                    sectionId = sectionId,
                    attendantId = it.studentId,
                    academicId = 0,
                    name = listOfNotNull(it.firstName, it.middleName, it.lastName).joinToString(" "),
                    attendanceDate = "",
                    status = 0
            )
        }
    }
}
