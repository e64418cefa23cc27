/*
 * Holds one book read from JSON by Gson, each property bound by @SerializedName to a differently
 * named snake_case key.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Price stays a String; only classId and subjectId are nullable, so a book may have no class or
 * subject link.
 */
data class RawBooks(

    @Expose
    @SerializedName("book_id")
    val bookId: Long,

    @Expose
    @SerializedName("name")
    val bookTitle: String,

    @Expose
    @SerializedName("image")
    val bookImgUrl: String,

    @Expose
    @SerializedName("price")
    val bookPrice: String,

    @Expose
    @SerializedName("publication")
    val bookPub: String,

    @Expose
    @SerializedName("writer")
    val bookWriter: String,

    @Expose
    @SerializedName("class_id")
    val classId: Long?,

    @Expose
    @SerializedName("class_name")
    val className: String,

    @Expose
    @SerializedName("subject_id")
    val subjectId:Long?,

    @SerializedName("subject_name")
    val subjectName: String
)
