package com.welmeria.domain.repository

import com.welmeria.domain.entities.Book

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * getBooks reads the local list; fetchBooks returns only completion, so readers observe getBooks
 * for new data.
 */
interface IBookRepository {

    /**
     * Get locally stored books
     */
    fun getBooks(): Observable<List<Book>>

    /**
     * Fetch books from server
     */
    fun fetchBooks(): Completable
}
