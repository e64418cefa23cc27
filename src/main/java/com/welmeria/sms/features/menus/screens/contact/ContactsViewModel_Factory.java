/*
 * Builds ContactsViewModel instances for Dagger, each from an ITeachersUseCase supplied by the
 * stored provider. get() hands that provider to the static provideInstance, which reads one use
 * case and calls the constructor, so every get() returns a new view model. newContactsViewModel
 * builds one from a use case the caller already has.
 */
package com.welmeria.sms.features.menus.screens.contact;

import com.welmeria.domain.usecase.ITeachersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<ITeachersUseCase> booksUseCaseProvider;

  public ContactsViewModel_Factory(Provider<ITeachersUseCase> booksUseCaseProvider) {
    this.booksUseCaseProvider = booksUseCaseProvider;
  }

  @Override
  public ContactsViewModel get() {
    return provideInstance(booksUseCaseProvider);
  }

  public static ContactsViewModel provideInstance(Provider<ITeachersUseCase> booksUseCaseProvider) {
    // The provider is read here, when a view model is created, and not when the factory is built.
    return new ContactsViewModel(booksUseCaseProvider.get());
  }

  public static ContactsViewModel_Factory create(Provider<ITeachersUseCase> booksUseCaseProvider) {
    return new ContactsViewModel_Factory(booksUseCaseProvider);
  }

  public static ContactsViewModel newContactsViewModel(ITeachersUseCase booksUseCase) {
    return new ContactsViewModel(booksUseCase);
  }
}
