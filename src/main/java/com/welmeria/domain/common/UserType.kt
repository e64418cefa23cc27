/*
 * User roles, each paired with its lowercase string value.
 */
package com.welmeria.domain.common

enum class UserType(val value: String) {
    STUDENT("student"),
    ADMIN("admin"),
    TEACHER("teacher"),
    DRIVER("driver")
}
