/*
 * Stores user profiles and tracks which one is active through the active flag. The composite
 * methods reset the flag before setting it, and removing the active profile promotes any remaining
 * one.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.Profile

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

@androidx.room.Dao
abstract class ProfileDao : Dao<Profile> {

    @Query("SELECT * FROM profile WHERE active = 1")
    abstract fun getActive(): Observable<List<Profile>>

    /**
     * Profile keeps no role column, so every stored profile is returned.
     */
    @Query("SELECT * FROM profile")
    abstract fun getStudents(): Observable<List<Profile>>

    /**
     * Picks an arbitrary row because no ORDER BY is given, and completes empty when the table has
     * no rows.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    abstract fun getAnyUser(): Maybe<Profile>

    /**
     * Does not clear other active rows; setActive resets them first.
     */
    @Query("UPDATE profile set active = 1 WHERE userId = :userId")
    abstract fun activateUser(userId: Long): Completable

    @Query("DELETE FROM profile")
    abstract fun deleteAll(): Completable

    @Query("UPDATE profile set active = 0 WHERE active = 1")
    abstract fun resetActiveUser(): Completable

    @Query("DELETE FROM profile WHERE active = 1")
    abstract fun deleteActiveUser(): Completable


    /**
     * The previous active profile is cleared before the insert, so at most one row has active
     * set.
     */
    open fun insertActive(profile: Profile): Completable {
        profile.active = true
        return resetActiveUser()
            .andThen(insert(profile))
            .ignoreElement()
    }

    open fun setActive(userId: Long): Completable {
        return resetActiveUser()
            .andThen(activateUser(userId))
    }

    /**
     * With no profile left, getAnyUser completes empty and no profile is activated.
     */
    open fun deactivateUser(): Completable {
        return deleteActiveUser()
            .andThen<Profile>(getAnyUser())
            .flatMapCompletable { activateUser(it.userId) }
    }
}
