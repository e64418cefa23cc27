/*
 * Caches events in Room: it reads all of them or a start-date range, and replaces the whole table
 * with a fresh list.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Event

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@androidx.room.Dao
abstract class EventDao : Dao<Event> {

    @Query("SELECT * FROM event")
    abstract fun getEvents(): Observable<List<Event>>

    /**
     * Both bounds are inclusive, so an event starting exactly at endDate is included.
     */
    @Query("SELECT * FROM event WHERE eventStartDate BETWEEN :startDate AND :endDate")
    abstract fun getEvents(startDate: Long, endDate: Long): Single<List<Event>>

    @Query("DELETE FROM event")
    abstract fun delete(): Completable

    fun cleanInstall(events: List<Event>) = events.size
        .also {
            Logger.debug("EventDao: cleanInstall, $it")
        }
        .run {
            // Emits the inserted row ids. Work starts on a computation thread and results arrive
            // on the single scheduler.
            delete()
                .andThen(insertAll(events))
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.computation())
        }
}
