/*
 * Loads books through IBooksUseCase and publishes the outcome as Resource states on two LiveData
 * streams, books and refreshing. requestBooks reports loading, empty, success or error on books.
 * fetchBooks reports progress and failures on refreshing and writes to books only on success.
 * Every subscription is added to compositeDisposable. Values go out through postValue, so several
 * posts made before the main thread runs may reach observers as only the latest one.
 */
package com.welmeria.sms.features.menus.screens.books

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Book
import com.welmeria.domain.usecase.IBooksUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class BookViewModel @Inject constructor(private val booksUseCase: IBooksUseCase) : BaseViewModel() {
    private val refreshing = MutableLiveData<Resource<Boolean>>()
    private val books = MutableLiveData<Resource<List<Book>>>()

    /**
     * Runs once per view model instance, so loading starts on creation and an observer that
     * subscribes later gets the last posted books state.
     */
    init {
        refreshing.postValue(Resource.none())// Initial value
        requestBooks()// Load books on init
    }

    /**
     * Null and empty lists both become an empty state with a fixed message, so this path never
     * posts a success with no books.
     */
    fun requestBooks() {
        books.postValue(Resource.loading())
        compositeDisposable.add(
            booksUseCase.getBooks().subscribe({ books1 ->
                if (books1 == null) {
                    books.postValue(Resource.empty("No books available"))
                } else if (books1.isEmpty()) {
                    books.postValue(Resource.empty("No books available"))
                } else {
                    books.postValue(Resource.success(books1))
                }
            }, { throwable: Throwable ->
                if (throwable is AppErrorException) {
                    if (throwable.kind == AppErrorException.Kind.NO_CONTENT) {
                        books.postValue(
                            Resource.empty(
                                throwable.message ?: "No books available"
                            )
                        )
                    } else {
                        books.postValue(Resource.error(throwable.message ?: ""))
                    }
                } else {
                    books.postValue(
                        Resource.error(
                            throwable.message ?: ""
                        )
                    )
                }
            })
        )
    }

    fun fetchBooks() {
        refreshing.postValue(Resource.loading())
        // A successful result is posted to books without the null or empty checks of requestBooks,
        // and the success on refreshing lets the activity stop its spinner.
        compositeDisposable.add(booksUseCase.getBooks().subscribe({ books2: List<Book> ->
            refreshing.postValue(Resource.success(true))
            books.postValue(Resource.success(books2))
        }, { throwable: Throwable ->
            if (throwable is AppErrorException) {
                // Failures here leave the books stream untouched, so the current list stays on
                // screen and the activity shows a toast instead.
                if (throwable.kind == AppErrorException.Kind.NO_CONTENT) {
                    refreshing.postValue(
                        Resource.empty(
                            throwable.message ?: "No books available"
                        )
                    )
                } else {
                    refreshing.postValue(Resource.error(throwable.message ?: ""))
                }
            } else {
                refreshing.postValue(
                    Resource.error(
                        throwable.message ?: ""
                    )
                )
            }
        }))
    }

    /**
     * Exposed as read-only LiveData so only this class can post states.
     */
    fun books(): LiveData<Resource<List<Book>>> {
        return books
    }

    fun refreshing(): LiveData<Resource<Boolean>> {
        return refreshing
    }

}
