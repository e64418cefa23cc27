/*
 * Fills the injectable members of a ContactsActivity from two Dagger providers held since
 * construction. On each injectMembers call it asks both providers for a value. It first passes the
 * fragment injector to the shared BaseActivity_MembersInjector helper, then writes the
 * ViewModelFactory into the activity's viewModelFactory field.
 */
package com.welmeria.sms.features.menus.screens.contact;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ContactsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContactsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ContactsActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider
    );
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // The fragment injector is applied through BaseActivity_MembersInjector, not by a method of
    // this class, so this class sets only the viewModelFactory field itself.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a ViewModelFactory can set the field without a
   * provider. It is a bare assignment with no null check, and a later call replaces the earlier
   * value.
   */
  public static void injectViewModelFactory(ContactsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
