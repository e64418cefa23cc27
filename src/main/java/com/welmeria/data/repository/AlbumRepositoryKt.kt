/*
 * Converts raw album responses into domain albums. Each content entry is copied field by field,
 * and missing album names and descriptions become empty strings.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawAlbum
import com.welmeria.domain.entities.Album
import com.welmeria.domain.entities.AlbumContent

fun mapRawAlbumToAlbum(albums: List<RawAlbum>): List<Album> {

    // Empty input returns an empty list straight away; mapping it would give the same result.
    if (albums.isEmpty()) {
        return emptyList()
    }

    return albums.map { rawAlbum ->

        val rawAlbumContents = rawAlbum.contents

        val albumContents = rawAlbumContents.map { rawAlbumContent ->

            AlbumContent(
                    id = rawAlbumContent.id,
                    name = rawAlbumContent.name,
                    contentType = rawAlbumContent.contentType,
                    url = rawAlbumContent.url)
        }


        // Only name and description get defaults. The id and the mapped contents are passed
        // through as given.
        Album(
                id = rawAlbum.id,
                name = rawAlbum.name ?: "",
                description = rawAlbum.description ?: "",
                contents = albumContents
        )
    }


}
