/*
 * Wraps a review text as the single JSON field assignment_review.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawAssignmentAnswerReviewParams (
        @SerializedName("assignment_review")
        val review: String
)
