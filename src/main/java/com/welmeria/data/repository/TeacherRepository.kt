/*
 * Caches the teacher list locally. fetchTeachers downloads raw teachers, maps them and stores them
 * with the DAO's insertAll, while getTeachers streams whatever the DAO currently holds.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.TeacherDao
import com.welmeria.data.entities.response.RawTeacher
import com.welmeria.domain.entities.Teacher
import com.welmeria.domain.repository.ITeacherRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Copies id, name, phone, email and profile image one to one; empty input skips mapping and yields
 * an empty list.
 */
fun mapRawTeacherToTeacher(teachers: List<RawTeacher>): List<Teacher> {
    return when {
        teachers.isEmpty() -> emptyList()
        else -> teachers.map {
            Teacher(
                    id = it.id,
                    name = it.name,
                    phone = it.phone,
                    email = it.email,
                    profileImage = it.profileImage
            )
        }
    }
}

class TeacherRepository @Inject constructor(
        private val apiService: ApiServiceProxy,
        private val teacherDao: TeacherDao
) : ITeacherRepository {

    override fun getTeachers(): Observable<List<Teacher>> {
        return teacherDao.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    /**
     * ignoreElement drops the value insertAll emits, so callers only learn whether the download
     * and the write succeeded; an error in either ends the Completable with that error.
     */
    override fun fetchTeachers(): Completable {
        return apiService.getTeachers()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawTeacherToTeacher(it) }
                .flatMap { teacherDao.insertAll(it) }
                .ignoreElement()
    }
}
