/*
 * Pairs an assignment status string with an optional action and implements Serializable.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class AssignmentStatus(
        val status :String,
        val action :String?
):Serializable
