package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Notice

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@androidx.room.Dao
abstract class NoticeDao : Dao<Notice> {

    @Query("SELECT * FROM notice")
    abstract fun getNotice(): Observable<List<Notice>>

    @Query("DELETE FROM notice")
    abstract fun delete(): Completable

    /**
     * Replaces all cached notices; the list size is only logged.
     */
    fun cleanInstall(notice: List<Notice>) = notice.size
        .also {
            Logger.debug("NoticeDao: cleanInstall, $it")
        }
        .run {
            // The delete completes before the insert, so the insert never meets old
            // rows. Emits the new row ids.
            delete()
                .andThen(insertAll(notice))
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.computation())
        }

}
