/*
 * Room access to the teachers table: deleteAll runs synchronously on the calling thread, while
 * getAll returns an Observable.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.welmeria.domain.entities.Teacher

import io.reactivex.Observable

@Dao
abstract class TeacherDao : com.welmeria.data.cache.room.base.Dao<Teacher> {

    @Query("select * from teachers")
    abstract fun getAll(): Observable<List<Teacher>>

    @Query("delete from teachers")
    abstract fun deleteAll()
}
