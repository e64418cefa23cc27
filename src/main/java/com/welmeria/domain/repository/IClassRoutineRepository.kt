package com.welmeria.domain.repository

import com.welmeria.domain.entities.ClassRoutine

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchClassRoutine carries no data; refreshed routines reach callers through getClassRoutine.
 */
interface IClassRoutineRepository {

    /**
     * Get locally stored class routine
     */
    fun getClassRoutine(): Observable<List<ClassRoutine>>

    /**
     * Fetch class routine from server
     */
    fun fetchClassRoutine(): Completable
}
