/*
 * Supplies the app's local Room storage through Dagger: one database instance is built from the
 * Application, and every DAO provider below pulls its DAO from that shared instance. Because each
 * provider is singleton-scoped, all consumers in a component share the same database and DAO
 * objects. The graph must also supply an Application binding, or provideAppDatabase cannot be
 * satisfied.
 */
package com.welmeria.data.cache

import android.app.Application

import androidx.room.Room

import com.welmeria.data.cache.room.AppDatabase
import com.welmeria.data.cache.room.dao.AssignmentDao
import com.welmeria.data.cache.room.dao.ClassWithSectionDao
import com.welmeria.data.cache.room.dao.EventDao
import com.welmeria.data.cache.room.dao.MenuDao
import com.welmeria.data.cache.room.dao.NoticeDao
import com.welmeria.data.cache.room.dao.NotificationDao
import com.welmeria.data.cache.room.dao.ProfileDao
import com.welmeria.data.cache.room.dao.SchoolClassDao
import com.welmeria.data.cache.room.dao.SchoolDao
import com.welmeria.data.cache.room.dao.SectionDao
import com.welmeria.data.cache.room.dao.SubjectDao
import com.welmeria.data.cache.room.dao.TeacherDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CacheProvider {

    /**
     * Singleton scope keeps one database per component, so DAOs never point at separate
     * connections to the same file.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        // The name string is the on-disk database file; renaming it makes Room open a new empty
        // file instead of the existing cache. On a schema version change with no migration, the
        // destructive fallback drops and recreates the tables, so cached rows are lost instead of
        // the open failing.
        return Room
            .databaseBuilder(application, AppDatabase::class.java, "AppDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideProfileDao(appDatabase: AppDatabase): ProfileDao {
        return appDatabase.profileDao()
    }

    @Provides
    @Singleton
    fun provideTeacherDao(appDatabase: AppDatabase): TeacherDao {
        return appDatabase.teacherDao()
    }

    @Provides
    @Singleton
    fun provideSubjectDao(appDatabase: AppDatabase): SubjectDao {
        return appDatabase.subjectDao()
    }

    @Provides
    @Singleton
    fun provideNotificationDao(appDatabase: AppDatabase): NotificationDao {
        return appDatabase.notificationDao()
    }

    @Provides
    @Singleton
    fun provideNoticeDao(appDatabase: AppDatabase): NoticeDao {
        return appDatabase.noticeDao()
    }

    @Provides
    @Singleton
    fun provideEventDao(appDatabase: AppDatabase): EventDao {
        return appDatabase.eventDao()
    }

    @Provides
    @Singleton
    fun provideMenuDao(appDatabase: AppDatabase): MenuDao {
        return appDatabase.menuDao()
    }

    @Provides
    @Singleton
    fun provideAssignmentDao(appDatabase: AppDatabase): AssignmentDao {
        return appDatabase.assignmentDao()
    }

    @Provides
    @Singleton
    fun provideSchoolDao(appDatabase: AppDatabase): SchoolDao {
        return appDatabase.schoolDao()
    }

    /**
     * The DAO accessor here is classDao(), not schoolClassDao(), so searches by type name won't
     * find it.
     */
    @Provides
    @Singleton
    fun provideSchoolClassDao(appDatabase: AppDatabase): SchoolClassDao {
        return appDatabase.classDao()
    }

    @Provides
    @Singleton
    fun provideSectionDao(appDatabase: AppDatabase): SectionDao {
        return appDatabase.sectionDao()
    }

    @Provides
    @Singleton
    fun provideClassWithSectionDao(appDatabase: AppDatabase): ClassWithSectionDao {
        return appDatabase.classWithSectionDao()
    }

}
