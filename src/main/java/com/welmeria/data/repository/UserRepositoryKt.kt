/*
 * Mapping functions that turn raw API objects for sign-in, session and profile into domain
 * entities and request params. Nullable raw fields become empty strings, so the domain types
 * receive non-null text. Person names are joined from three parts with single spaces between them.
 */
@file:JvmName("UserRepositoryKt")

package com.welmeria.data.repository

import com.welmeria.data.entities.request.RawSignInParams
import com.welmeria.data.entities.response.RawGuardianDetail
import com.welmeria.data.entities.response.RawProfile
import com.welmeria.data.entities.response.RawSession
import com.welmeria.domain.entities.GuardianDetail
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.LoginParams
import java.util.Locale

/**
 * Builds a Profile from the raw response and a separately supplied username. The argument order
 * must match the Profile constructor, and the last argument is always false here.
 */
fun rawProfileToProfile(profile: RawProfile, username: String?): Profile {
    val userId = profile.userId
    val username = username ?: ""
    val registrationNumber = profile.registrationNumber ?: ""
    val rollNumber = profile.rollNumber ?: ""
    // Missing parts keep their separating spaces. First "A", middle null and last "B" gives "A  B"
    // with two spaces, and all three null gives a string of two spaces.
    val name = String.format(Locale.getDefault(), "%s %s %s", profile.firstName ?:"", profile.middleName ?:"", profile.lastName ?:"")
    val email = profile.email ?: ""
    val gender = profile.gender ?: ""
    val bloodGroup = profile.bloodGroup ?: ""
    val religion = profile.religion ?: ""
    val caste = profile.caste ?: ""
    val category = profile.category ?: ""
    val contact = profile.contact ?: ""
    val className = profile.className ?: ""
    val section = profile.sectionName ?: ""
    val district = profile.district ?: ""
    val state = profile.state ?: ""
    val country = profile.country ?: ""
    val address = profile.permanentAddress ?: ""
    val temporaryAddress = profile.temporaryAddress ?: ""
    val profileValue = profile.profile ?: ""
    val status = profile.status ?: ""
    val destination = profile.destination ?: ""
    val department = profile.department ?:""
    val source = profile.source ?: ""
    val dateOfBirthAD = profile.dateOfBirthEnglish ?: ""
    val dateOfBirthBS = profile.dateOfBirthNepali ?: ""
    val guardianDetails = mapRawGuardianDetailsToGuardianDetails(profile.guardianDetails)

    return Profile(userId, name, gender, caste, username, bloodGroup, contact, email, category, district, state, country, address, temporaryAddress, profileValue, status, destination, department,
            religion, source, dateOfBirthAD, dateOfBirthBS, rollNumber, registrationNumber, className, section, guardianDetails, false)
}

fun mapRawGuardianDetailsToGuardianDetails(guardianDetails: List<RawGuardianDetail>?): List<GuardianDetail> {
    val details = guardianDetails
    // Null and empty input both return an empty list, so Profile never receives null guardian
    // details. Each guardian name is joined the same way as the profile name.
    if (details == null || details.isEmpty()) return emptyList()
    return details.map {
        val name = String.format(Locale.getDefault(), "%s %s %s", it.firstName ?:"", it.middleName ?:"", it.lastName ?:"")
        return@map GuardianDetail(name,
                it.contact ?:"",
                it.occupationName ?:"",
                it.officeAddress ?:"",
                it.officeContact ?:"",
                it.officeName ?:"",
                it.permanentAddress ?:"",
                it.temporaryAddress ?:"",
                it.qualificationCategory ?:"",
                it.relation ?:"")
    }
}

/**
 * Copies the username, password and fcmKey unchanged into the request body.
 */
fun mapLoginParams(params: LoginParams): RawSignInParams {
    return RawSignInParams(params.username, params.password, params.fcmKey)
}

fun mapLoginResponse(params: LoginParams, response: RawSession?): SessionEntity {
    // A null response or a null token gives a session with an empty access token. The username
    // comes from the login params, not from the server.
    return SessionEntity(response?.accessToken ?: "", params.username)
}
