/*
 * Holds one profile as decoded by Gson from a JSON response. Each @SerializedName ties a
 * snake_case JSON key to a property, so renaming a property leaves the JSON mapping unchanged.
 * Some property names differ from their keys, for example "photo" feeds profile and
 * "designation_name" feeds destination.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

data class RawProfile(
    var userId: Long,
    @SerializedName("registration_number")
    val registrationNumber: String? = "",
    @SerializedName("roll_number")
    val rollNumber: String? = "",
    @SerializedName("first_name")
    val firstName: String? = "",
    @SerializedName("middle_name")
    val middleName: String? = "",
    @SerializedName("last_name")
    val lastName: String? = "",
    @SerializedName("gender_type")
    val gender: String? = "",
    @SerializedName("caste_type")
    val caste: String? = "",
    @SerializedName("bg_name")
    val bloodGroup: String? = "",
    @SerializedName("contact")
    val contact: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("category")
    val category: String? = "",
    @SerializedName("class_name")
    val className: String? = "",
    @SerializedName("section_name")
    val sectionName: String? = "",
    @SerializedName("district_name")
    val district: String? = "",
    @SerializedName("state_name")
    val state: String? = "",
    @SerializedName("country_name")
    val country: String? = "",
    @SerializedName("permanent_address")
    val permanentAddress: String? = "",
    @SerializedName("temporary_address")
    val temporaryAddress: String? = "",
    @SerializedName("photo")
    val profile: String? = "",
    @SerializedName("student_status")
    val status: String? = "",
    @SerializedName("designation_name")
    val destination: String? = "",
    @SerializedName("department_name")
    val department: String? = "",
    @SerializedName("religion_name")
    val religion: String? = "",
    @SerializedName("source")
    val source: String? = "",
    @SerializedName("date_of_birth_english")
    val dateOfBirthEnglish: String? = "",
    @SerializedName("date_of_birth_nepali")
    val dateOfBirthNepali: String? = "",
    @SerializedName("guardian_details")
    val guardianDetails: List<RawGuardianDetail> = emptyList()
)
