/*
 * Reads school schedules with no input: getSchoolSchedules streams the list through an Observable,
 * while fetchSchoolSchedules only reports completion or failure.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.SchoolSchedule
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ISchoolScheduleUseCase: ReactiveUseCase.RetrieveUseCase<Void?, List<SchoolSchedule>> {
    fun getSchoolSchedules(): Observable<List<SchoolSchedule>>
    fun fetchSchoolSchedules(): Completable
}
