/*
 * Holds one user's profile as a Room-stored data class; every field except the guardian list and
 * the active flag is a plain string.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room keeps each instance as a row keyed by userId, so two profiles with one userId clash; only
 * active can change in place, and other edits need copy().
 */
@Entity
data class Profile(
    @PrimaryKey val userId: Long,
    val name: String,
    val gender: String,
    val caste: String,
    val username: String,
    val bloodGroup: String,
    val contact: String,
    val email: String,
    val category: String,
    val district: String,
    val state: String,
    val country: String,
    val permanentAddress: String,
    val temporaryAddress: String,
    val profile: String,
    val status: String,
    val destination: String,
    val department: String,
    val religion: String,
    val source: String,
    val dateOfBirthEnglish: String,
    val dateOfBirthNepali: String,
    val rollNumber: String,
    val registrationNumber: String,
    val className: String,
    val sectionName: String,
    val guardianDetails: List<GuardianDetail> = emptyList(),
    var active: Boolean
    )
