/*
 * Bridges online admission to ApiServiceProxy by listing the admission classes and submitting an
 * admission form. Both calls subscribe and continue on the io scheduler and map the server reply
 * into domain types. The class list is converted with mapRawClassToSchoolClass and emitted as an
 * Observable, while the submission yields a Single Response.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.request.RawOnlineAdmissionParams
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.params.OnlineAdmissionParams
import com.welmeria.domain.repository.IOnlineAdmissionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnlineAdmissionRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IOnlineAdmissionRepository {
    override fun getSchoolClass(): Observable<List<SchoolClass>> {
        return apiService.getAdmissionClasses()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                mapRawClassToSchoolClass(it)
            }.toObservable()
    }

    override fun fetchSchoolClass(): Completable {
        return Completable.complete()
    }

    override fun createOnlineAdmission(params: OnlineAdmissionParams): Single<Response> {
        return apiService.postOnlineAdmission(
            params = params.run {
                // The first eight arguments are positional, so they must stay in the order of
                // RawOnlineAdmissionParams' constructor; the last three are named.
                RawOnlineAdmissionParams(
                    firstName,
                    lastName,
                    address,
                    emailAddress,
                    mobileNumber,
                    dobAd,
                    dobBs,
                    gender,
                    previousSchoolName = previousSchoolName,
                    guardianName = guardianName,
                    preferredClass = preferredClass
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(message = it.message ?: "") }
    }


}
