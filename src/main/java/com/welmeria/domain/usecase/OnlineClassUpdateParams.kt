/*
 * Bundles an online class id with its create params as one update input.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.params.OnlineClassCreateParams

data class OnlineClassUpdateParams(
    val id: Long,
    val params: OnlineClassCreateParams
)
