package com.welmeria.formvalidator

// Returns the receiver when every item is a T, otherwise null.
inline fun <reified T : Any?> Collection<*>.checkItemsAre(): Collection<*>?{
    // An empty collection passes, since all() on no items is true.
    return if(all { it is T }) this else null
}

// Returns the receiver when every item is a T, otherwise null.
inline fun <reified T : Any?> Array<*>.checkItemsAre(): Array<*>?{
    // An empty array passes, since all() on no items is true.
    return if(all { it is T }) this else null
}
