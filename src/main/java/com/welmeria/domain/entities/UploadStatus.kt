/*
 * Three upload states; their ordinal values follow declaration order, with LOADED first.
 */
package com.welmeria.domain.entities

enum class UploadStatus {
    LOADED,
    UPLOADING,
    UPLOADED
}
