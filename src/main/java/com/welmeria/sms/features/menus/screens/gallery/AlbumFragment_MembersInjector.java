/*
 * Fills the view model factory field of an AlbumFragment: each injectMembers call takes a fresh
 * get() from the stored provider and passes it to injectViewModelFactory.
 */
package com.welmeria.sms.features.menus.screens.gallery;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumFragment_MembersInjector implements MembersInjector<AlbumFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlbumFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AlbumFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlbumFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlbumFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AlbumFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes straight to the field, so viewModelFactory in AlbumFragment cannot be private; no
    // null check is made.
    instance.viewModelFactory = viewModelFactory;
  }
}
