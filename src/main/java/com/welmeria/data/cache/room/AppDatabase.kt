/*
 * Declares the Room database. The listed entities become its tables, the type converters turn
 * non-primitive fields into storable columns, and each abstract accessor returns a DAO whose
 * implementation Room generates at build time. Callers get one DAO per table group and run every
 * query and write through it, so a new entity has to be listed here before any DAO can query its
 * table. The schema version comes from a shared constant, and exportSchema false stops Room from
 * writing a schema file.
 */
package com.welmeria.data.cache.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.welmeria.data.cache.room.dao.AssignmentContentConverter
import com.welmeria.data.cache.room.dao.AssignmentDao
import com.welmeria.data.cache.room.dao.AssignmentStateConverter
import com.welmeria.data.cache.room.dao.ClassWithSectionDao
import com.welmeria.data.cache.room.dao.EventDao
import com.welmeria.data.cache.room.dao.MenuDao
import com.welmeria.data.cache.room.dao.NoticeDao
import com.welmeria.data.cache.room.dao.NotificationDao
import com.welmeria.data.cache.room.dao.ProfileDao
import com.welmeria.data.cache.room.dao.SchoolClassDao
import com.welmeria.data.cache.room.dao.SchoolDao
import com.welmeria.data.cache.room.dao.StaffDetailsConverter
import com.welmeria.data.cache.room.dao.SectionDao
import com.welmeria.data.cache.room.dao.SubjectDao
import com.welmeria.data.cache.room.dao.TeacherDao
import com.welmeria.data.cache.room.dao.UserGuardianDetailsConverter
import com.welmeria.domain.entities.*

@Database(
    entities = [
        Profile::class,
        Subject::class,
        SchoolClass::class,
        Section::class,
        ClassWithSection::class,
        ClassTiming::class,
        SchoolDetails::class,
        Teacher::class,
        Exam::class,
        ExamSubjectResult::class,
        Notification::class,
        Assignment::class,
        Event::class,
        Notice::class,
        Menu::class,
        Attendance::class
    ],
    version = Data.DATABASE_VERSION,
    exportSchema = false
)
/**
 * These converters let Room store Date, AssignmentStatus, AssignmentContent, GuardianDetail and
 * Staff lists as column values; every entity field of those types depends on them.
 */
@TypeConverters(DateConverter::class,AssignmentStateConverter::class,AssignmentContentConverter::class,
    UserGuardianDetailsConverter::class,StaffDetailsConverter::class)
/**
 * Abstract because Room generates the concrete subclass, so instances come from a Room builder and
 * not from a constructor call.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    abstract fun assignmentDao(): AssignmentDao

    abstract fun subjectDao(): SubjectDao

    abstract fun eventDao(): EventDao

    abstract fun noticeDao(): NoticeDao

    abstract fun menuDao(): MenuDao

    abstract fun classDao(): SchoolClassDao

    abstract fun sectionDao(): SectionDao

    // Reads a class together with its sections through the join table, and clears the join rows.
    abstract fun classWithSectionDao(): ClassWithSectionDao

    abstract fun schoolDao(): SchoolDao

    abstract fun teacherDao(): TeacherDao

    abstract fun notificationDao(): NotificationDao
}
