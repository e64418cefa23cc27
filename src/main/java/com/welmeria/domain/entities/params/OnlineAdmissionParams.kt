/*
 * Holds one applicant's online admission details as an immutable value with generated equality,
 * hashing and copy.
 */
package com.welmeria.domain.entities.params

/**
 * Only the email address and previous school name may be null; every other field is required.
 */
data class OnlineAdmissionParams(
        val firstName: String,
        val lastName: String,
        val address: String,
        val dobAd: String,
        val dobBs: String,
        val gender: String,
        val mobileNumber: String,
        val emailAddress: String?,
        val guardianName: String,
        val preferredClass: Long,
        val previousSchoolName: String?,
)
