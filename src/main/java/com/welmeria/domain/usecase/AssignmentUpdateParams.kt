/*
 * Bundles an assignment id with creation params into one update value.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.params.AssignmentCreateParams

data class AssignmentUpdateParams(val id: Long, val params: AssignmentCreateParams)
