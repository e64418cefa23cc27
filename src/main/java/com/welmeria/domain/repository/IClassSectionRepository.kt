package com.welmeria.domain.repository

import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Sections depend on a class, so both the local read and the fetch for sections take classId,
 * while class calls take none.
 */
interface IClassSectionRepository {

    /**
     * Get locally stored classes list
     */
    fun getClasses(): Observable<List<SchoolClass>>

    /**
     * Fetch classes from server
     */
    fun fetchSchoolClasses(): Completable

    /**
     * Get locally stored section list for given [classId]
     */
    fun getSections(classId: Long): Observable<List<Section>>

    /**
     * Fetch sections from server
     */
    fun fetchSections(classId: Long): Completable
}
