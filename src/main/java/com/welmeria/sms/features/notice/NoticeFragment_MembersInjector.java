/*
 * Sets a NoticeFragment's viewModelFactory from a single provider. create wraps the provider, and
 * each injectMembers call reads it once and writes the field through the static helper. No token
 * store or fragment injector is supplied to this fragment.
 */
package com.welmeria.sms.features.notice;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeFragment_MembersInjector implements MembersInjector<NoticeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NoticeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoticeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NoticeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoticeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NoticeFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so viewModelFactory must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
