package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Assignment

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@androidx.room.Dao
abstract class AssignmentDao : Dao<Assignment> {

    @Query("SELECT * FROM assignment")
    abstract fun getAssignments(): Observable<List<Assignment>>

    @Query("DELETE FROM assignment")
    abstract fun delete(): Completable

    @Query("DELETE FROM assignment where id = :id")
    abstract fun delete(id:Long): Completable

    /**
     * Replaces all cached assignments with the given list; the list size is only logged.
     */
    fun cleanInstall(assignments: List<Assignment>) = assignments
        .size
        .also {
            Logger.debug("AssignmentDao: cleanInstall, $it")
        }
        .run {
            // The delete finishes before the insert, so the insert never meets old
            // rows. The two steps are not one transaction, so a failed insert leaves the table
            // empty. The result emits the new row ids.
            delete()
                .andThen(insertAll(assignments))
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.computation())
        }
}
