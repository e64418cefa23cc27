/*
 * Holds a required username and password plus an fcmKey that may be null.
 */
package com.welmeria.domain.entities.params

data class LoginParams(
        val username : String,
        val password : String,
        val fcmKey : String?
)
