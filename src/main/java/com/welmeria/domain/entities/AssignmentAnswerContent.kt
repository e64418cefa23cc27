/*
 * Pairs one answer file reference with its type string as a serializable value.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class AssignmentAnswerContent(
    val file:String,
    val type:String
):Serializable
