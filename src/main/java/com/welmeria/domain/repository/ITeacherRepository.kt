package com.welmeria.domain.repository

import com.welmeria.domain.entities.Teacher

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchTeachers signals only completion; teachers are observed through getTeachers.
 */
interface ITeacherRepository {

    /**
     * Get locally stored Teachers
     */
    fun getTeachers(): Observable<List<Teacher>>

    /**
     * Fetch Teachers from server
     */
    fun fetchTeachers(): Completable
}
