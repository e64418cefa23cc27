/*
 * Describes one reading material file as remote content.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * Takes url second but passes it last to RemoteContent, so positional callers must keep this
 * order.
 */
class ReadingMaterialContent(
    id: Long,
    url: String,
    name: String,
    fileType: String,
) : RemoteContent(id, name, fileType, url), Serializable
