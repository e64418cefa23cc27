/*
 * Read-only key lookup returning Maybe, with a DiskStore sub-interface that also writes, as
 * PreferenceCache does.
 */
package com.welmeria.data.store

import io.reactivex.Maybe

/**
 * A key-value store; getSingular is empty when nothing is stored under the key.
 */
interface Store<K, V> {

    fun getSingular(key: K): Maybe<V>

    /**
     * A store kept on the device; the key of a value is worked out by the store itself.
     */
    interface DiskStore<K, V> : Store<K, V> {

        fun putSingular(value: V)
    }
}
