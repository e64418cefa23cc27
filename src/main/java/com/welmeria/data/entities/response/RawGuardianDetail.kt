/*
 * Gson response model for a guardian's names, contact, occupation and office details, permanent
 * and temporary addresses, qualification category and relation, each read from a snake_case JSON
 * key.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to empty; since all parameters have defaults, Kotlin
 * emits a no-arg constructor Gson can call, so an absent key keeps the empty default while an
 * explicit JSON null still yields null.
 */
data class RawGuardianDetail(
    @SerializedName("first_name") val firstName: String? = "",
    @SerializedName("middle_name") val middleName: String? = "",
    @SerializedName("last_name") val lastName: String? = "",

    @SerializedName("contact") val contact: String? = "",

    @SerializedName("occupation_name") val occupationName: String? = "",
    @SerializedName("office_address") val officeAddress: String? = "",
    @SerializedName("office_name") val officeName: String? = "",
    @SerializedName("office_contact") val officeContact: String? = "",

    @SerializedName("permanent_address") val permanentAddress: String? = "",
    @SerializedName("temporary_address") val temporaryAddress: String? = "",

    @SerializedName("qualification_category") val qualificationCategory: String? = "",


    @SerializedName("relation") val relation: String? = ""
)
