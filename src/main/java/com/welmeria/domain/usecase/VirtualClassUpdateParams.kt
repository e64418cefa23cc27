/*
 * Bundles a virtual class id with its create params as one update input.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.params.VirtualClassCreateParams

data class VirtualClassUpdateParams(
    val id: Long,
    val params: VirtualClassCreateParams
)
