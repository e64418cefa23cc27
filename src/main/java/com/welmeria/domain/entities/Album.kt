/*
 * Holds an album's id, name, description and its content items as one serializable value.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class Album(
    val id: Long,
    val name: String,
    val description: String,
    val contents: List<AlbumContent>
) : Serializable
