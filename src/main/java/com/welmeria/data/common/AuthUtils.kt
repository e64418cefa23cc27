/*
 * Decides whether a stored session or a parsed JWT counts as expired. An absent session, an
 * unparsable token or a token without an exp claim is treated as expired.
 */
package com.welmeria.data.common

import com.annimon.stream.Optional
import com.auth0.android.jwt.JWT
import com.welmeria.domain.entities.SessionEntity

import java.util.Date

object AuthUtils {

    fun isSessionExpired(session: Optional<SessionEntity>): Boolean {
        if (session.isEmpty) {
            return true
        }
        val jwt = parseToken(session.get().accessToken)
        if (jwt.isEmpty) {
            return true
        }
        return isExpired(jwt.get().expiresAt)
    }

    fun isTokenExpired(token: Optional<JWT>): Boolean {
        if (token.isEmpty) {
            return true
        }
        return isExpired(token.get().expiresAt)
    }

    private fun isExpired(expirationDate: Date?): Boolean {
        // Compares the exp claim against the current device time, and a missing exp counts as
        // expired.
        return if (expirationDate != null) Date().after(expirationDate) else true
    }

    fun parseToken(token: String?): Optional<JWT> {
        if (token == null || token.isEmpty()) {
            return Optional.empty()
        }
        // The JWT constructor throws on a malformed token, and any exception becomes an empty
        // Optional.
        return try {
            Optional.of(JWT(token))
        } catch (e: Exception) {
            Optional.empty()
        }
    }
}
