/*
 * One BehaviorSubject per key, seeded from disk on first use, replays the latest value and then
 * each later store.
 */
package com.welmeria.data.store

import com.annimon.stream.Optional
import com.annimon.stream.function.Function
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * Writes through to the disk store and publishes each value to the watchers of the key that
 * keyExtractor gives for it.
 */
class PreferenceReactiveStore<K, V>(
    private val keyExtractor: Function<V, K>,
    private val cache: Store.DiskStore<K, V>
) : ReactiveStore<K, V> {

    /**
     * Subjects are only added, never removed, and are touched under this object's lock.
     */
    private val subjects = HashMap<K, BehaviorSubject<Optional<V>>>()

    @Synchronized
    private fun subject(key: K): BehaviorSubject<Optional<V>> = subjects.getOrPut(key) {
        // The first watch of a key blocks on the disk read; nothing stored seeds Optional.empty().
        BehaviorSubject.createDefault(
            cache.getSingular(key).map { Optional.of(it) }.blockingGet(Optional.empty())
        )
    }

    override fun storeSingular(model: V): Completable = Completable.fromAction {
        // One lock covers the write and the emit, keeping disk and watchers in the same order.
        synchronized(this) {
            cache.putSingular(model)
            subject(keyExtractor.apply(model)).onNext(Optional.of(model))
        }
    }

    /**
     * defer creates the subject at subscription, not when getSingular is called.
     */
    override fun getSingular(key: K): Flowable<Optional<V>> =
        Flowable.defer { subject(key).toFlowable(BackpressureStrategy.LATEST) }
}
