/*
 * Builds AlbumViewModel instances for Dagger: get() goes through provideInstance, which pulls an
 * IAlbumUseCase from the provider on every call, so each get() constructs a new view model.
 */
package com.welmeria.sms.features.menus.screens.gallery;

import com.welmeria.domain.usecase.IAlbumUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumViewModel_Factory implements Factory<AlbumViewModel> {
  private final Provider<IAlbumUseCase> albumUseCaseProvider;

  public AlbumViewModel_Factory(Provider<IAlbumUseCase> albumUseCaseProvider) {
    this.albumUseCaseProvider = albumUseCaseProvider;
  }

  @Override
  public AlbumViewModel get() {
    return provideInstance(albumUseCaseProvider);
  }

  public static AlbumViewModel provideInstance(Provider<IAlbumUseCase> albumUseCaseProvider) {
    return new AlbumViewModel(albumUseCaseProvider.get());
  }

  public static AlbumViewModel_Factory create(Provider<IAlbumUseCase> albumUseCaseProvider) {
    return new AlbumViewModel_Factory(albumUseCaseProvider);
  }

  /**
   * Skips the provider entirely and constructs the view model from a use case the caller already
   * holds.
   */
  public static AlbumViewModel newAlbumViewModel(IAlbumUseCase albumUseCase) {
    return new AlbumViewModel(albumUseCase);
  }
}
