/*
 * Carries the old, new and confirmation passwords for a password change; each may be null.
 */
package com.welmeria.domain.entities.params

data class ChangePasswordParams(
    val oldPassword: String?,
    val newPassword: String?,
    val confirmPassword: String?
)
