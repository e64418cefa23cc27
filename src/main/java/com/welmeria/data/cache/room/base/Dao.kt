package com.welmeria.data.cache.room.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Shared write operations for every DAO; M is the entity type.
 */
interface Dao<in M> {

    /**
     * REPLACE overwrites a row with the same key, so fetching the same data again succeeds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<M>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: M): Single<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(item: M): Completable

    /**
     * Emits the number of rows actually updated.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(items: List<M>): Single<Int>

    @Delete
    fun delete(item: M): Single<Int>
}
