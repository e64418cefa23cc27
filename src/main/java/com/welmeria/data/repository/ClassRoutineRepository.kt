/*
 * Supplies class routines to the domain layer. getClassRoutine calls the API proxy on the IO
 * scheduler, maps the raw routine list through mapRawClassRoutineToClassRoutine and returns it as
 * an Observable. fetchClassRoutine completes immediately without any request.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.response.RawClassRoutine
import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.domain.repository.IClassRoutineRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClassRoutineRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IClassRoutineRepository {

    override fun fetchClassRoutine(): Completable = Completable.complete()

    /**
     * @return an [Observable] emitting the list of [ClassRoutine]s
     */
    override fun getClassRoutine(): Observable<List<ClassRoutine>> =
        apiService.getClassRoutine()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawClassRoutineToClassRoutine(it) }
            .toObservable()
}

/**
 * Each raw entry becomes one ClassRoutine, with name moved to title. username joins the first,
 * middle and last names with single spaces, and a null part becomes an empty string. So first "A",
 * middle null and last "B" give "A  B" with two spaces, and three nulls give two spaces.
 */
fun mapRawClassRoutineToClassRoutine(classRoutine: List<RawClassRoutine>) =
    classRoutine.takeIf { it.isNotEmpty() }?.map { routine ->
        ClassRoutine(
            academicYearId = routine.academicYearId,
            title = routine.name,
            className = routine.className,
            sectionName = routine.sectionName,
            subjectName = routine.subjectName,
            startTime = routine.startTime,
            endTime = routine.endTime,
            username = "${routine.firstName ?: ""} ${routine.middleName ?: ""} ${routine.lastName ?: ""}",
        )
    } ?: emptyList()
