/*
 * Holds one dress-code rule per gender type and day, and is Serializable for Java object
 * serialization.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * image is the only nullable field, so readers must handle a missing image.
 */
data class DressCode(val id: Long,
                     val dressCode: String,
                     val genderType: String,
                     val dayName: String,
                     val description: String,
                     val image: String?) :Serializable
