package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.BookRepository
import com.welmeria.domain.entities.Book
import com.welmeria.domain.usecase.IBooksUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class BooksUseCase(private val repository: BookRepository) : IBooksUseCase {
    override fun getBooks(): Observable<List<Book>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun fetchBooks(): Completable {
        return repository.fetchBooks()
    }

    /**
     * Unlike BusUseCase, this stream fetches automatically when the repository reports no books.
     */
    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Book>> {
        return repository.getBooks()
            .flatMap { items -> fetchWhenNoneAndThen(items) }
    }

    /**
     * The fetch completes before the empty list is forwarded; a failed fetch errors the stream
     * instead of emitting.
     */
    private fun fetchWhenNoneAndThen(items: List<Book>): Observable<List<Book>> {
        return fetchWhenNone(items).andThen(Observable.just(items))
    }

    private fun fetchWhenNone(item: List<Book>): Completable {
        return if (item.isEmpty()) fetchBooks() else Completable.complete()
    }
}
