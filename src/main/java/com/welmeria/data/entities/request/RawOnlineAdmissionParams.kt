/*
 * Request body of the online admission form, serialised by Gson under the names given in
 * @SerializedName.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Only emailAddress and previousSchoolName may be null; mobileNumber goes out as phone_number and
 * preferredClass as a Long.
 */
data class RawOnlineAdmissionParams(

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("email_address")
    val emailAddress: String?,

    @SerializedName("phone_number")
    val mobileNumber: String,

    @SerializedName("dob_ad")
    val dobAd: String,

    @SerializedName("dob_bs")
    val dobBs: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("previous_school_name")
    val previousSchoolName: String?,

    @SerializedName("guardian_name")
    val guardianName: String,

    @SerializedName("preferred_class")
    val preferredClass: Long
)
