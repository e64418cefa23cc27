package com.welmeria.domain.entities

import java.io.Serializable

/**
 * A file attached to an assignment; like ReadingMaterialContent, all fields live in RemoteContent and FileContent.
 */
class AssignmentContent(
    id: Long,
    name: String,
    url: String,
    fileType: String,
) : RemoteContent(id, name, fileType, url), Serializable
