/*
 * Base for two-way conversion between a raw type and an entity: subclasses supply the two
 * single-item maps, and the list and Observable variants build on them.
 */
package com.welmeria.domain.common

import io.reactivex.Observable

abstract class Mapper<RAW, ENTITY> {

    abstract fun mapToRaw(from: ENTITY): RAW

    abstract fun mapTo(from: RAW): ENTITY

    fun mapToRaw(from: List<ENTITY>): List<RAW> {
        return from.map { mapToRaw(it)!! }
    }

    fun mapTo(from: List<RAW>): List<ENTITY> {
        return from.map { mapTo(it)!! }
    }

    fun observableTo(from: RAW): Observable<ENTITY> {
        // fromCallable defers the mapping until subscription and sends any exception it throws to
        // onError.
        return Observable.fromCallable { mapTo(from) }
    }

    fun observableTo(from: List<RAW>): Observable<List<ENTITY>> {
        return Observable.fromCallable { mapTo(from) }
    }

    fun observableToRaw(to: ENTITY): Observable<RAW> {
        return Observable.fromCallable { mapToRaw(to) }
    }

    fun observableToRaw(to: List<ENTITY>): Observable<List<RAW>> {
        return Observable.fromCallable { mapToRaw(to) }
    }
}
