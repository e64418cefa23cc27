/*
 * Copies each raw dress code field across unchanged, except a null description, which becomes an
 * empty string.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawDressCode
import com.welmeria.domain.entities.DressCode

fun mapRawDressCodeToDressCode(dressCodes: List<RawDressCode>): List<DressCode> {
    if (dressCodes.isEmpty()) return listOf()
    return dressCodes.map {
        DressCode(it.id, it.dressCode, it.genderType, it.dayName, it.description?:"", it.image)
    }
}
