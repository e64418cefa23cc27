/*
 * Enumerates the three content kinds that FileContentParams.contentType can hold.
 */
package com.welmeria.domain.entities.params

enum class FileContentContentType {
    ASSIGNMENT,
    ASSIGNMENT_ANSWER,
    READING_MATERIAL
}
