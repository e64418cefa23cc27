/*
 * Fills the two dependencies of a BookActivity. injectMembers first passes a fragment injector to
 * BaseActivity_MembersInjector, reusing that helper for the field the activity inherits. It then
 * sets the activity's own ViewModelFactory through injectViewModelFactory, which callers may also
 * use on its own.
 */
package com.welmeria.sms.features.menus.screens.books;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BookActivity_MembersInjector implements MembersInjector<BookActivity> {
  /**
   * Supplies the dagger.android injector that dispatches injection to fragments hosted by this
   * activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BookActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BookActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookActivity instance) {
    // Each provider is resolved once per injectMembers call, so injecting twice fetches two values
    // from each provider.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BookActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must be accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
