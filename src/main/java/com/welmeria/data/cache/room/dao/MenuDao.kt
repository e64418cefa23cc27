/*
 * Caches menus in Room, exposing a live list and a full-table replacement.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Menu

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@androidx.room.Dao
abstract class MenuDao : Dao<Menu> {

    @Query("SELECT * FROM menu")
    abstract fun getMenus(): Observable<List<Menu>>

    @Query("DELETE FROM menu")
    abstract fun delete(): Completable

    fun cleanInstall(menus: List<Menu>) = menus.size
        .also {
            Logger.debug("MenuDao: cleanInstall, $it")
        }
        .run {
            // Old rows are deleted before the insert in two separate steps. ignoreElement drops
            // the row ids, so callers get only a Completable that errors if either step fails.
            delete()
                .andThen(insertAll(menus))
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.computation())
                .ignoreElement()
        }
}
