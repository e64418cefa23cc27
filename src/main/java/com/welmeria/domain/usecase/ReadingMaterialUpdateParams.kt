/*
 * Bundles a reading material id with its create params as one update input.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.params.ReadingMaterialCreateParams

data class ReadingMaterialUpdateParams(
    val id: Long,
    val params: ReadingMaterialCreateParams
)
