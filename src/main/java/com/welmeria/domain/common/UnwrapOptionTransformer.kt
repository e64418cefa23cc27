/*
 * Turns a Flowable of annimon Optionals into a Flowable of their contents, dropping empty ones so
 * downstream sees only present values.
 */
package com.welmeria.domain.common

import com.annimon.stream.Optional
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class UnwrapOptionTransformer<T> : FlowableTransformer<Optional<T>, T> {

    companion object {
        fun <T> create() = UnwrapOptionTransformer<T>()
    }

    override fun apply(upstream: Flowable<Optional<T>>): Publisher<T> {
        return upstream.filter { it.isPresent }
                .map { v -> v.get() }
    }
}
