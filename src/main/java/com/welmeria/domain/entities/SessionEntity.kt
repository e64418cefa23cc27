/*
 * Carries an access token with its username; isExpired stays false unless the caller sets it.
 */
package com.welmeria.domain.entities

class SessionEntity(
    val accessToken: String,
    val username: String,
    val isExpired: Boolean = false
)
