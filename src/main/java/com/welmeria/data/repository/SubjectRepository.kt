/*
 * Keeps the subject list in a local cache filled from the API. fetchSubjects downloads raw
 * subjects, maps them to domain Subject objects and writes them through the DAO's
 * insertAndReplace, completing when that write completes. getSubjects only reads what the DAO
 * holds, so it shows nothing new until a fetch has run.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.SubjectDao
import com.welmeria.data.entities.response.RawSubject
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.repository.ISubjectRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SubjectRepository @Inject constructor(
        private val apiService: ApiServiceProxy,
        private var subjectDao: SubjectDao
) : ISubjectRepository {

    override fun getSubjects(): Observable<List<Subject>> {
        return subjectDao.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    override fun fetchSubjects(): Completable {
        return apiService.getSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawSubjectsToSubject(it) }
                .flatMapCompletable { subjectDao.insertAndReplace(it) }
    }

}

fun mapRawSubjectsToSubject(subjects: List<RawSubject>): List<Subject> {
    return when {
        // An empty response maps to an empty list, which is still handed to insertAndReplace.
        subjects.isEmpty() -> emptyList()
        else -> subjects.map {
            Subject(
                    id = it.id,
                    subject = it.subject
            )
        }
    }
}
