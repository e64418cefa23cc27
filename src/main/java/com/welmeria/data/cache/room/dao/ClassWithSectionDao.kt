/*
 * Keeps the class-to-section join rows and reads a class together with its sections.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.Query
import androidx.room.Transaction

import com.welmeria.data.cache.room.base.Dao
import com.welmeria.domain.entities.ClassWithSection

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * stores class mapped with sections
 */
@androidx.room.Dao
abstract class ClassWithSectionDao : Dao<ClassWithSection> {
    /**
     * Transaction makes Room read the class row and its related sections as one consistent
     * snapshot.
     */
    @Transaction
    @Query("SELECT * FROM class WHERE classId = :classId")
    abstract fun getClassWithSection(classId: Long): Observable<ClassSectionPair>

    @Query("DELETE FROM classwithsection")
    abstract fun deleteAll(): Completable

}
