/*
 * Checks AuthUtils.isSessionExpired against sessions built from hand-made JWTs. Only a token whose
 * exp lies in the future counts as live. A past exp, a missing exp, text that is not a JWT, an
 * empty token and an empty Optional all count as expired.
 */
package com.welmeria.data.common

import com.annimon.stream.Optional
import com.welmeria.domain.entities.SessionEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AuthUtilsTest {

    private fun token(exp: Long?): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        // When exp is null the claim is left out entirely.
        val payload = if (exp == null) """{"role":"student"}""" else """{"role":"student","exp":$exp}"""
        return enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            enc.encodeToString(payload.toByteArray()) + "." + enc.encodeToString("sig".toByteArray())
    }

    private fun session(token: String) = Optional.of(SessionEntity(token, ""))

    @Test
    fun sessionExpiryDecidesWhetherTheUserMustSignInAgain() {
        // exp is in epoch seconds, so the current time is divided by 1000. An hour ahead and a
        // minute behind both sit well clear of the boundary.
        val now = System.currentTimeMillis() / 1000
        assertFalse(AuthUtils.isSessionExpired(session(token(now + 3600))))
        assertTrue(AuthUtils.isSessionExpired(session(token(now - 60))))
        assertTrue(AuthUtils.isSessionExpired(session(token(null))))
        assertTrue(AuthUtils.isSessionExpired(session("not-a-jwt")))
        assertTrue(AuthUtils.isSessionExpired(session("")))
        assertTrue(AuthUtils.isSessionExpired(Optional.empty()))
    }
}
