package com.welmeria.domain.repository

import com.welmeria.domain.entities.Notice

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchNotice carries no data; notices are observed through getNotices.
 */
interface INoticeRepository {

    /**
     * Get locally stored notice
     */
    fun getNotices(): Observable<List<Notice>>

    /**
     * Fetch notice from server
     */
    fun fetchNotice(): Completable
}
