package com.welmeria.domain.repository

import com.welmeria.domain.entities.Subject

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchSubjects carries no data; subjects are read through getSubjects.
 */
interface ISubjectRepository {

    /**
     * Get locally stored subjects
     */
    fun getSubjects(): Observable<List<Subject>>

    /**
     * Fetch subjects from server
     */
    fun fetchSubjects(): Completable
}
