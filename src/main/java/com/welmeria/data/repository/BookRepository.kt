/*
 * Supplies the domain list of books: getBooks asks the API proxy for raw book records, runs the
 * request and the mapping on the IO scheduler, and turns each RawBooks entry into a Book through
 * mapRawBookToBook before exposing the result as an Observable. fetchBooks makes no request.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.response.RawBooks
import com.welmeria.domain.entities.Book
import com.welmeria.domain.repository.IBookRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BookRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IBookRepository {

    /**
     * Returns an already completed Completable, so subscribers get onComplete at once and nothing
     * is fetched.
     */
    override fun fetchBooks(): Completable = Completable.complete()

    /**
     * @return an [Observable] emitting the list of [Book]s
     */
    override fun getBooks(): Observable<List<Book>> =
        apiService.getBooks()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawBookToBook(it) }
            .toObservable()
}

/**
 * Maps one entry to one Book in the same order, renaming fields such as bookTitle to title; an
 * empty input gives emptyList().
 */
fun mapRawBookToBook(books: List<RawBooks>) =
    books.takeIf { it.isNotEmpty() }?.map { book ->
        Book(
            bookId = book.bookId,
            title = book.bookTitle,
            image = book.bookImgUrl,
            price = book.bookPrice,
            publication = book.bookPub,
            writer = book.bookWriter,
            classId = book.classId,
            className = book.className,
            subjectId = book.subjectId,
            subjectName = book.subjectName
        )
    } ?: emptyList()
