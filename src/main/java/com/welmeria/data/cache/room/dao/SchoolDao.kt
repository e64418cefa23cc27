/*
 * Holds the school's details, replacing the stored record with a single new one.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.SchoolDetails

import io.reactivex.Completable
import io.reactivex.Observable

@androidx.room.Dao
abstract class SchoolDao : Dao<SchoolDetails> {

    @Query("SELECT * FROM SchoolDetails")
    abstract fun getSchoolDetails(): Observable<List<SchoolDetails>>

    @Query("DELETE FROM SchoolDetails")
    abstract fun delete(): Completable

    fun cleanInstall(schoolDetails: SchoolDetails): Completable {
        // Deleting first leaves at most one details row after success; the new row id is dropped.
        return delete().andThen(insert(schoolDetails)).ignoreElement()
    }
}
