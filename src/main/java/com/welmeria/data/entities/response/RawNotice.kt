/*
 * Holds one notice parsed by Gson from JSON, keeping dates, links and the integer flags exactly as
 * the server sends them.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The alternate name lets id fill from either student_notice_id or teacher_notice_id, so one class
 * reads both kinds of notice; if a payload held both keys, Gson keeps whichever it reads last.
 */
data class RawNotice(
    @Expose
    @SerializedName(value = "student_notice_id", alternate = ["teacher_notice_id"])
    val id: Long,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("file")
    val file: String?,
    @Expose
    @SerializedName("file_type")
    val fileType: String?,
    @Expose
    @SerializedName("link")
    val url: String?,
    @Expose
    @SerializedName("notice_date")
    val date: String,
    @Expose
    @SerializedName("date_nepali")
    val nepaliDate: String?,
    @Expose
    @SerializedName("parent_presence")
    val parentPresence: Int?,
    @Expose
    @SerializedName("teacher_presence")
    val teacherPresence: Int?,
    @Expose
    @SerializedName("is_important")
    val isImportant: Int?,
    @Expose
    @SerializedName("detail")
    val detailLink: String?
)
