/*
 * Describes a message participant and builds a display name from its parts.
 */
package com.welmeria.domain.entities

import com.welmeria.domain.common.extensions.prefix
import com.welmeria.domain.common.extensions.suffix
import java.io.Serializable

data class MessageUser(
    val id: Long,
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val profileImage: String?,
) : Serializable {
    /**
     * With a null middleName a single space joins first and last names, so "Ann" and "Lee" give
     * "Ann Lee"; otherwise middleName passes through prefix and suffix, each given a space.
     */
    val name: String
        get() = "$firstName${middleName?.prefix(" ")?.suffix(" ") ?: " "}$lastName"
}
