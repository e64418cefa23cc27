/*
 * Creates BookViewModel instances: get calls provideInstance, which takes one IBooksUseCase from
 * the provider and passes it to the constructor, while newBookViewModel does the same with a use
 * case supplied by the caller.
 */
package com.welmeria.sms.features.menus.screens.books;

import com.welmeria.domain.usecase.IBooksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookViewModel_Factory implements Factory<BookViewModel> {
  private final Provider<IBooksUseCase> booksUseCaseProvider;

  public BookViewModel_Factory(Provider<IBooksUseCase> booksUseCaseProvider) {
    this.booksUseCaseProvider = booksUseCaseProvider;
  }

  @Override
  public BookViewModel get() {
    return provideInstance(booksUseCaseProvider);
  }

  public static BookViewModel provideInstance(Provider<IBooksUseCase> booksUseCaseProvider) {
    // A new view model is built on every call; any sharing of the use case depends on the
    // provider's binding.
    return new BookViewModel(booksUseCaseProvider.get());
  }

  public static BookViewModel_Factory create(Provider<IBooksUseCase> booksUseCaseProvider) {
    return new BookViewModel_Factory(booksUseCaseProvider);
  }

  public static BookViewModel newBookViewModel(IBooksUseCase ibuc) {
    return new BookViewModel(ibuc);
  }
}
