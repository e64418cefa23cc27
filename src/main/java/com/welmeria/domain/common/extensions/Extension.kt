/*
 * String concatenation helpers: "b".prefix("a") and "a".suffix("b") both give "ab".
 */
package com.welmeria.domain.common.extensions

fun String.prefix(prefix: String): String {
    return prefix + this
}

fun String.suffix(suffix: String): String {
    return this + suffix
}
