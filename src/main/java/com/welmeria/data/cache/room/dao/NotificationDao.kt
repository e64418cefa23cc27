/*
 * Caches notifications in Room: a live query of all rows, and a replace-all operation that logs
 * the incoming count before clearing and refilling the table.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Notification

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@androidx.room.Dao
abstract class NotificationDao : Dao<Notification> {

    @Query("SELECT * FROM notification")
    abstract fun getNotifications(): Observable<List<Notification>>

    @Query("DELETE FROM notification")
    abstract fun delete(): Completable

    fun cleanInstall(notification: List<Notification>) = notification.size
        .also {
            Logger.debug("NotificationDao: cleanInstall, $it")
        }
        .run {
            // Clears the table, then inserts. With an empty list the table is left empty and the
            // result emits an empty id list.
            delete()
                .andThen(insertAll(notification))
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.computation())
        }
}
