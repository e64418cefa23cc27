/*
 * Open, serializable base record describing a file by id, name and type.
 */
package com.welmeria.domain.entities

import java.io.Serializable

open class FileContent(
    val id: Long,
    val name: String,
    val fileType: String
) : Serializable
