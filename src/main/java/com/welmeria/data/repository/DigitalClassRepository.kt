/*
 * Serves digital classes, their subjects and their content straight from the server, with no local
 * cache. Each call sends its request and converts the raw reply with the matching helper from
 * DigitalClassRepositoryKt. Both the network call and the mapping run on the IO scheduler, so
 * subscribers receive results off the main thread.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.request.RawDigitalContentParams
import com.welmeria.data.entities.request.RawDigitalSubjectParams
import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.domain.repository.IDigitalClassRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DigitalClassRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) :IDigitalClassRepository{

    override fun fetchDigitalClasses(): Single<List<DigitalClass>> {
        return apiService.getDigitalClasses().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawDCGradeToDCGrade(it) }
    }

    override fun fetchDigitalSubjects(classId: Long): Single<List<DigitalSubject>> {
        // The class id is wrapped in a RawDigitalSubjectParams object before the call.
        // fetchDigitalContent does the same with both ids, using RawDigitalContentParams.
        return apiService.getDigitalSubjects(RawDigitalSubjectParams(classId)).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).map { mapRawDCSubjectToDCSubject(it) }
    }

    override fun fetchDigitalContent(
        classId: Long,
        subjectId: Long
    ): Single<List<DigitalContent>> {
        return apiService.getDigitalContents(RawDigitalContentParams(classId, subjectId))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).map { mapRawDCContentsToDCContents(it) }
    }
}
