package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawSchoolProfile
import com.welmeria.data.entities.response.RawStaff
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.entities.Staff

/**
 * Optional text fields fall back to an empty string, so callers never see null for them; id, name
 * and logo are passed through as they are.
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

fun mapRawStaffs(staffs: List<RawStaff>): List<Staff> {
    // An empty input list yields an empty list, with the same result map would give.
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
