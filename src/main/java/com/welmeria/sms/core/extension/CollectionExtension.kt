/*
 * Casts a collection to an element type only when every element matches, else returns an empty
 * one.
 */
package com.welmeria.sms.core.extension

inline fun <reified T : Any> Collection<*>.checkItemsAre(): Collection<T> {
    // Nulls fail, since T is non-null.
    return if (all { it is T })
        this as Collection<T>
    else emptyList()
}

inline fun <reified T : Any> List<*>.checkItemsAre(): List<T> {
    return if (all { it is T })
        this as List<T>
    else emptyList()
}

inline fun <reified T : Any> ArrayList<*>.checkItemsAre(): ArrayList<T> {
    return if (all { it is T })
        this as ArrayList<T>
    else ArrayList()
}
