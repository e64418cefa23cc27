/*
 * Reads the access token from the preference-backed session cache under SESSION_CACHE and answers
 * role, school id and user id from its JWT claims. Each getter reads and parses the token anew, so
 * a changed session shows on the next call.
 */
package com.welmeria.data.common

import com.annimon.stream.Optional
import com.auth0.android.jwt.JWT
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.SessionEntity

class TokenStore(private val sessionStore: PreferenceCacheManager<String, SessionEntity>) {
    fun accessToken(): Optional<JWT> {
        val accessToken = sessionStore.get("SESSION_CACHE")
            ?.cachedObject()
            ?.accessToken
        return AuthUtils.parseToken(accessToken)
    }

    fun role(): String? {
        // Null when no parsable token is stored.
        val jwt = accessToken().orElse(null)
        return jwt?.getClaim("role")?.asString()
    }

    val isStudent: Boolean
        get() = role() == UserType.STUDENT.value

    val isAdminOrTeacher: Boolean
        get() {
            val role = role()
            return role == UserType.TEACHER.value || role == UserType.ADMIN.value
        }

    fun schoolId(): Long? {
        val jwt = accessToken().orElse(null)
        return jwt?.getClaim("schoolid")?.asLong()
    }

    fun id(): Long? {
        val jwt = accessToken().orElse(null)
        return jwt?.getClaim("id")?.asLong()
    }

    val isUserLoggedIn: Boolean
        get() = !AuthUtils.isTokenExpired(accessToken())
}
