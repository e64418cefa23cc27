package com.welmeria.domain.repository

import com.welmeria.domain.entities.Notification

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchNotification signals only completion; notifications reach callers through getNotifications.
 */
interface INotificationRepository {

    /**
     * Get locally stored notifications
     */
    fun getNotifications(): Observable<List<Notification>>

    /**
     * Fetch notification from server
     */
    fun fetchNotification(): Completable
}
