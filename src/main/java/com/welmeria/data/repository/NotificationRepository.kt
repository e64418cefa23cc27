/*
 * Keeps school notifications in a local DAO and refreshes them from the server: fetchNotification
 * maps the downloaded list and passes it to cleanInstall, while getNotifications only reads the
 * DAO. Both put subscription and downstream work on the io scheduler, and the fetch result is
 * reduced to completion or error.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.NotificationDao
import com.welmeria.domain.entities.Notification
import com.welmeria.domain.repository.INotificationRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val notificationDao: NotificationDao
) : INotificationRepository {
    override fun getNotifications(): Observable<List<Notification>> {
        return notificationDao.getNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun fetchNotification(): Completable {
        return apiService.getNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawNotificationsToNotifications(it) }
            .flatMap { notificationDao.cleanInstall(it) }
            .ignoreElement()
    }
}
