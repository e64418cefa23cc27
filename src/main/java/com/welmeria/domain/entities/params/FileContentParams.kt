/*
 * Pairs a file and its type string with an id and a content kind; no field is nullable.
 */
package com.welmeria.domain.entities.params

import java.io.File

data class FileContentParams(
    val id: Long,
    val file: File,
    val fileType: String,
    val contentType: FileContentContentType
)
