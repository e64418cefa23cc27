/*
 * Describes one album item; as a plain class it compares by identity, not by field values.
 */
package com.welmeria.domain.entities

import java.io.Serializable

class AlbumContent(
    val id: String,
    val name: String?,
    val contentType: String,
    val url: String
) : Serializable
