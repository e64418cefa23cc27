/*
 * Forwards virtual class list, create, update and delete calls to the API and converts the results
 * to domain types. Each chain subscribes and observes on the io scheduler. Write calls reduce the
 * server reply to a Response holding only its message. No local cache is kept here, and
 * fetchVirtualClass completes at once without making any request.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawVirtualClass
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.repository.IVirtualClassRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VirtualClassRepository @Inject constructor(private val apiService: ApiServiceProxy): IVirtualClassRepository {

    /**
     * Maps the API list to domain objects, then turns the Single into an Observable that emits
     * once.
     */
    override fun getVirtualClass(): Observable<List<VirtualClass>> {
        return apiService.getVirtualClass()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { mapRawVirtualClassToVirtualClass(it) }
                .toObservable()
    }

    override fun fetchVirtualClass(): Completable {
        return Completable.complete()
    }

    override fun createVirtualClass(params: VirtualClassCreateParams): Single<Response> {
        return apiService.createVirtualClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // A null server message becomes an empty string; update and delete handle the
                    // reply the same way.
                    Response(it.message ?: "")
                }
                .doAfterSuccess {
                    fetchVirtualClass()
                }
    }

    override fun updateVirtualClass(id: Long, params: VirtualClassCreateParams): Single<Response> {
        return apiService.updateVirtualClass(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    Response(it.message ?: "")
                }
                .doAfterSuccess {
                    fetchVirtualClass()
                }
    }

    override fun deleteVirtualClass(id: Long): Single<Response> {
        return apiService.deleteVirtualClass(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    Response(it.message ?: "")
                }
                .doAfterSuccess {
                    fetchVirtualClass()
                }
    }
}

/**
 * Copies each raw class into a VirtualClass, turning a missing description or youtubeId into an
 * empty string. The created field is parsed with the shared date pattern and stored as epoch
 * milliseconds, falling back to 0L when parseDate returns null. An empty input list returns an
 * empty list directly.
 */
fun mapRawVirtualClassToVirtualClass(virtualClasses: List<RawVirtualClass>): List<VirtualClass> =
    if (virtualClasses.isEmpty()) emptyList()
    else virtualClasses.map { rawVirtualClass ->
        VirtualClass(
            rawVirtualClass.id,
            rawVirtualClass.title,
            rawVirtualClass.description ?: "",
            rawVirtualClass.youtubeId ?: "",
            rawVirtualClass.subjectName,
            rawVirtualClass.className,
            rawVirtualClass.sectionName,
            rawVirtualClass.subjectId,
            rawVirtualClass.classId,
            rawVirtualClass.sectionId,
            rawVirtualClass.uploadedBy,
            FormatterUtil.parseDate(rawVirtualClass.created, Constant.Date.DATE_PATTERN.pattern)
                ?.time ?: 0L
        )
    }
