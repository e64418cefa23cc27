/*
 * Wraps the single non-null session key that the logout call carries.
 */
package com.welmeria.domain.entities.params

data class LogoutParam(
        val sessionKey : String
)
