/*
 * Supplies school details, staff and daily schedules to the domain layer. fetchSchoolDetails loads
 * the profile from the server, maps it, and passes it to the dao's cleanInstall. getSchoolDetails
 * reads from that same dao and wraps the first stored row in an Optional. Schedules come straight
 * from the server on every call and are never stored. The helper mappers below put empty strings
 * in place of missing optional fields and build each staff member's full name.
 */
package com.welmeria.data.repository

import com.annimon.stream.Optional
import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.SchoolDao
import com.welmeria.data.entities.response.RawSchoolProfile
import com.welmeria.data.entities.response.RawStaff
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.entities.SchoolSchedule
import com.welmeria.domain.entities.Staff
import com.welmeria.domain.repository.ISchoolRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SchoolRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val schoolDetailsDao: SchoolDao
): ISchoolRepository {

    /**
     * Each list the dao emits becomes an Optional of its first element, or an empty Optional when
     * the list is empty. If the source completes without emitting anything, defaultIfEmpty still
     * emits one empty Optional, so subscribers always get a value.
     */
    override fun getSchoolDetails(): Observable<Optional<SchoolDetails>> =
        schoolDetailsDao.getSchoolDetails()
            .map {
                if (it.isEmpty()) {
                    Optional.empty<SchoolDetails>()
                } else {
                    Optional.of(it.first())
                }
            }
            .defaultIfEmpty(Optional.empty())

    /**
     * No schedulers are set here, so the request and the dao write run wherever the caller
     * subscribes. The Completable ends when cleanInstall's Completable ends.
     */
    override fun fetchSchoolDetails(): Completable =
        apiService.getSchoolProfile()
            .map(::mapRawSchoolDetailsToSchoolDetails)
            .flatMapCompletable { schoolDetailsDao.cleanInstall(it) }

    /**
     * Each raw schedule is copied field by field with no defaults. The request runs, and is
     * observed, on the io scheduler.
     */
    override fun getSchoolSchedules(): Observable<List<SchoolSchedule>> {
        return apiService.getSchoolSchedule()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { rawSchedules ->
                rawSchedules.map { rawSchedule ->
                    SchoolSchedule(
                        id = rawSchedule.id,
                        day = rawSchedule.day,
                        arrivalTime = rawSchedule.arrivalTime,
                        morningAssemblyTime = rawSchedule.morningAssemblyTime,
                        eveningAssemblyTime = rawSchedule.eveningAssemblyTime,
                        classStartFrom = rawSchedule.classStartFrom,
                        lunchBreakTime = rawSchedule.lunchBreakTime,
                        lunchBreakEnd = rawSchedule.lunchBreakEnd,
                        schoolEndTime = rawSchedule.schoolEndTime,
                    )
                }
            }
            .toObservable()
    }

    /**
     * Completes at once without doing any work.
     */
    override fun fetchSchoolSchedules(): Completable {
        return Completable.complete()
    }

}

/**
 * Only id, name, logo and staffs are passed through unchanged. Every other nullable field falls
 * back to an empty string.
 */
internal fun mapRawSchoolDetailsToSchoolDetails(schoolDetails: RawSchoolProfile): SchoolDetails {
    return SchoolDetails(
        id = schoolDetails.id,
        name = schoolDetails.name,
        description = schoolDetails.description ?: "",
        address = schoolDetails.address ?: "",
        phoneNumber = schoolDetails.phoneNumber ?: "",
        establishedDate = schoolDetails.establishedDate ?: "",
        logo = schoolDetails.logo,
        backgroundImage = schoolDetails.backgroundImage ?: "",
        panNumber = schoolDetails.panNumber ?: "",
        email = schoolDetails.email ?: "",
        website = schoolDetails.website ?: "",
        fax = schoolDetails.fax ?: "",
        principlePhoto = schoolDetails.principlePhoto ?: "",
        principleMessage = schoolDetails.principleMessage ?: "",
        rules = schoolDetails.rules ?: "",
        staffs = mapRawStaffs(schoolDetails.staffs)
    )
}

/**
 * The full name is always the three parts joined by single spaces, with null parts treated as
 * empty. For example, first name Ana, no middle name and last name Rai give "Ana  Rai" with two
 * spaces.
 */
fun mapRawStaffs(staffs: List<RawStaff>): List<Staff> {
    return when {
        staffs.isEmpty() -> emptyList()
        else -> staffs.map {
            Staff(
                id = it.id,
                name = "${it.firstName ?: ""} ${it.middleName ?: ""} ${it.lastName ?: ""}",
                photo = it.photo ?: "",
                contact = it.contact ?: "",
                designation = it.designation ?: "",
                department = it.department ?: "",
                temporaryAddress = it.temporaryAddress ?: "",
                permanentAddress = it.permanentAddress ?: ""
            )
        }
    }
}
