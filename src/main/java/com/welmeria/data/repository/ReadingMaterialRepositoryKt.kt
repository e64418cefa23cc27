/*
 * Converts raw reading-material records into domain objects. Each attached file is copied with its
 * id and type, its full path is kept as the url, and a display name is cut from that path.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawReadingMaterial
import com.welmeria.data.entities.response.RawReadingMaterialContent
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.entities.ReadingMaterialContent

fun mapRawReadingMaterialToReadingMaterial(albums: List<RawReadingMaterial>): List<ReadingMaterial> {

    // An empty input list returns a new empty list at once, before any mapping.
    if (albums.isEmpty())
        return listOf()

    // For a file value such as uploads/notes/ch1.pdf the name is ch1.pdf. When there is no '/',
    // lastIndexOf gives -1, the substring starts at 0, and the whole value becomes the name.
    return albums.map { rawReadingMaterial ->
        ReadingMaterial(
            rawReadingMaterial.id,
            rawReadingMaterial.title,
            rawReadingMaterial.link,
            rawReadingMaterial.className,
            rawReadingMaterial.sectionName,
            rawReadingMaterial.subjectName,
            rawReadingMaterial.subjectId,
            rawReadingMaterial.classId,
            rawReadingMaterial.sectionId,
            rawReadingMaterial.uploadedBy,
            rawReadingMaterial.content.map { rawContent: RawReadingMaterialContent ->
                ReadingMaterialContent(
                    id = rawContent.id,
                    url = rawContent.file,
                    // name is the part of the path after the last '/'
                    name = rawContent.file
                        .substring(
                            rawContent.file
                                .lastIndexOf('/')
                                .plus(1)
                        ),
                    fileType = rawContent.fileType,
                )
            }
        )
    }

}
