/*
 * Contract of a watchable key-value store, implemented by PreferenceReactiveStore.
 */
package com.welmeria.data.store

import com.annimon.stream.Optional
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * A store that can be watched: getSingular emits what is stored under the key now (empty when
 * nothing is) and then every value stored under that key afterwards.
 */
interface ReactiveStore<K, V> {

    /**
     * Takes no key: the implementation derives it from the model.
     */
    fun storeSingular(model: V): Completable

    fun getSingular(key: K): Flowable<Optional<V>>
}
