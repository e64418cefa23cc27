/*
 * Caches school classes, reading them as a live list and replacing the whole table in one call.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query
import androidx.room.Transaction

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.SchoolClass

import io.reactivex.Completable
import io.reactivex.Observable

@androidx.room.Dao
abstract class SchoolClassDao : Dao<SchoolClass> {

    @Query("SELECT * FROM class")
    @Transaction
    abstract fun getClasses(): Observable<List<SchoolClass>>

    @Query("DELETE FROM class")
    abstract fun deleteAll(): Completable

    fun insertAndReplace(values: List<SchoolClass>): Completable {
        // Clears the table first so classes missing from values disappear; the inserted row ids
        // are discarded.
        return deleteAll().andThen(insertAll(values)).ignoreElement()
    }
}
