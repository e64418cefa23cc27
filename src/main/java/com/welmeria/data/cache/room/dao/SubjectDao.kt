/*
 * Room access to the subjects table, with a replace-all that chains a bulk delete and the
 * inherited insertAll.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.welmeria.domain.entities.Subject

import io.reactivex.Completable
import io.reactivex.Observable

@Dao
abstract class SubjectDao : com.welmeria.data.cache.room.base.Dao<Subject> {

    @Query("select * from subjects")
    abstract fun getAll(): Observable<List<Subject>>

    @Query("delete from subjects")
    abstract fun deleteAll(): Completable

    fun insertAndReplace(values: List<Subject>): Completable {
        // andThen subscribes to the insert only after the delete completes, and ignoreElement
        // drops the insert's result.
        return deleteAll()
            .andThen(insertAll(values))
            .ignoreElement()
    }
}
