/*
 * Caches sections: a live list of every stored section, which re-emits when the table changes, and
 * a delete of all rows.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.Section

import io.reactivex.Completable
import io.reactivex.Observable

@androidx.room.Dao
abstract class SectionDao : Dao<Section> {

    @Query("SELECT * FROM section")
    abstract fun getSections(): Observable<List<Section>>

    @Query("DELETE FROM section")
    abstract fun deleteAll(): Completable
}
