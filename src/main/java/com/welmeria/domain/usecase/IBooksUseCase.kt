/*
 * Declares book access: fetchBooks completes without a value and getBooks emits Book lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Book
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IBooksUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Book>> {
    fun fetchBooks(): Completable

    fun getBooks(): Observable<List<Book>>
}
