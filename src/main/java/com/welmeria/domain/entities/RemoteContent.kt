/*
 * Adds a url to FileContent and passes id, name and fileType up unchanged.
 */
package com.welmeria.domain.entities

import java.io.Serializable

open class RemoteContent(
    id: Long,
    name: String,
    fileType: String,
    val url: String,
) : FileContent(id, name, fileType), Serializable
