/*
 * Iterable helpers that unwrap java.util.Optional values and walk two lists in step.
 */
package com.welmeria.domain.common.extensions

import java.util.Optional

fun <T> Iterable<Optional<T>>.filterNotNone(): Iterable<T> {
    return this.filter { it.isPresent }
            .map { it.get() }
}

/**
 * The predicate runs on unwrapped values, after empty Optionals are dropped.
 */
fun <T> Iterable<Optional<T>>.filterNotNull(predicate: (T) -> Boolean): Iterable<T> {
    return this.filter { it.isPresent }
            .map { it.get() }
            .filter(predicate)
}

/**
 * Pairs elements by index up to the shorter length, so sizes 3 and 5 visit indices 0 to 2 and the
 * extra items are ignored.
 */
inline fun <I1, I2> List<I1>.iterateWith(collection: List<I2>, predicate: (I1, I2) -> Unit) {
    (0 until this.size.coerceAtMost(collection.size))
            .forEach { i ->
                predicate.invoke(this[i], collection[i])
            }
}
