/*
 * Serves notices from the local DAO and refreshes them from the server. fetchNotice downloads raw
 * notices, maps them using the stored user role and hands the list to the DAO's cleanInstall.
 * getNotices only reads what the DAO holds, so new data reaches it through that write.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.NoticeDao
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.Notice
import com.welmeria.domain.repository.INoticeRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NoticeRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val notificationDao: NoticeDao,
    private val tokenStore: TokenStore
) : INoticeRepository {

    override fun getNotices(): Observable<List<Notice>> {
        return notificationDao.getNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun fetchNotice(): Completable {
        // ignoreElement drops the DAO result, leaving only completion or error for the caller.
        return apiService.getNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawNotificationsToNotifications(tokenStore.role(), it) }
            .flatMap { notificationDao.cleanInstall(it) }
            .ignoreElement()
    }
}
