/*
 * Converts a raw input value on demand, falling back to defaults.
 */
package com.welmeria.formvalidator

/**
 * A field's value as its input reported it (null when empty), with the readings callers ask for.
 */
class FormValue<V : Any>(val value: V?) {

    fun asAny(): Any? = value

    fun asString(default: String = ""): String = value?.toString() ?: default

    fun asStringOrNull(): String? = value?.toString()

    fun asLong(default: Long): Long = asLongOrNull() ?: default

    /**
     * Numbers are truncated, e.g. 3.9 gives 3; text such as "12a" gives null.
     */
    fun asLongOrNull(): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }

    /**
     * Text other than "true" (any case) gives false, not the default.
     */
    fun asBoolean(default: Boolean = false): Boolean = when (value) {
        is Boolean -> value
        is String -> value.toBoolean()
        else -> default
    }
}
