package com.welmeria.domain.repository

import com.annimon.stream.Optional
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.entities.SchoolSchedule

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * School details are wrapped in Optional so an absent record is emitted instead of null. Schedules
 * use a read-only List, unlike the MutableList returned elsewhere.
 */
interface ISchoolRepository {

    /**
     * Get locally stored school details
     */
    fun getSchoolDetails(): Observable<Optional<SchoolDetails>>

    /**
     * Fetch school details from server
     */
    fun fetchSchoolDetails(): Completable

    /**
     * Get locally stored school schedules
     */
    fun getSchoolSchedules(): Observable<List<SchoolSchedule>>

    /**
     * Fetch school schedules from server
     */
    fun fetchSchoolSchedules(): Completable
}
