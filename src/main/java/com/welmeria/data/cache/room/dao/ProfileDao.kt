package com.welmeria.data.cache.room.dao

import androidx.room.Query

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.Profile

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

@androidx.room.Dao
abstract class ProfileDao : Dao<Profile> {

    @Query("SELECT * FROM profile WHERE isActive = 1")
    abstract fun getActive(): Observable<List<Profile>>

    /**
     * IS compares like = here and also treats NULL safely; only rows whose role is exactly
     * 'STUDENT' match.
     */
    @Query("SELECT * FROM profile WHERE userRole IS 'STUDENT'")
    abstract fun getStudents(): Observable<List<Profile>>

    @Query("SELECT * FROM profile LIMIT 1")
    abstract fun getAnyUser(): Maybe<Profile>

    @Query("UPDATE profile set isActive = 1 WHERE userId = :userId")
    abstract fun activateUser(userId: Long): Completable

    @Query("DELETE FROM profile")
    abstract fun deleteAll(): Completable

    @Query("UPDATE profile set isActive = 0 WHERE isActive = 1")
    abstract fun resetActiveUser(): Completable

    @Query("DELETE FROM profile WHERE isActive = 1")
    abstract fun deleteActiveUser(): Completable


    /**
     * The previous active profile is cleared before the insert, so at most one row has isActive
     * set.
     */
    open fun insertActive(profile: Profile): Completable {
        profile.isActive = true
        return resetActiveUser()
            .andThen(insert(profile))
            .ignoreElement()
    }

    /**
     * Clears every active flag, then sets one. If userId matches no row, no profile is left
     * active.
     */
    open fun setActive(userId: Long): Completable {
        return resetActiveUser()
            .andThen(activateUser(userId))
    }

    /**
     * Removes the active profile and promotes any remaining one. When none remain, the Maybe is
     * empty and this completes without activating anyone.
     */
    open fun deactivateUser(): Completable {
        return deleteActiveUser()
            .andThen<Profile>(getAnyUser())
            .flatMapCompletable { activateUser(it.userId) }
    }
}
