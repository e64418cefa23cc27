/*
 * Describes a file held on the device along with its upload state.
 */
package com.welmeria.domain.entities

import java.io.File
import java.io.Serializable

/**
 * id, name and fileType go only to FileContent; url defaults to null.
 */
open class LocalContent(
    id: Long,
    name: String,
    val file: File,
    fileType: String,
    val uploadStatus: UploadStatus,
    val url: String? = null,
) : FileContent(id, name, fileType), Serializable
