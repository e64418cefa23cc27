package com.welmeria.domain.repository

import com.welmeria.domain.entities.DressCode

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchDressCode signals only completion; data is observed through getDressCode.
 */
interface IDressCodeRepository {

    /**
     * Get locally stored dress code
     */
    fun getDressCode(): Observable<List<DressCode>>

    /**
     * Fetch dress code from server
     */
    fun fetchDressCode(): Completable
}
