/*
 * Fills the injectable members of a DressCodeActivity from two Dagger providers stored at
 * construction. Each injectMembers call asks both providers for a value. It first passes the
 * fragment injector to BaseActivity_MembersInjector.injectFragmentInjector for the base-class
 * member, then assigns the ViewModelFactory to the activity's viewModelFactory field through the
 * static injectViewModelFactory.
 */
package com.welmeria.sms.features.menus.screens.dressCode;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DressCodeActivity_MembersInjector implements MembersInjector<DressCodeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DressCodeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DressCodeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DressCodeActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider
    );
  }

  @Override
  public void injectMembers(DressCodeActivity instance) {
    // The fragment injector is set through the shared base-activity helper, so this class only
    // writes the viewModelFactory field itself.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set from a factory already in hand without a provider. It performs
   * a plain assignment with no null check, and a repeat call replaces the old value.
   */
  public static void injectViewModelFactory(DressCodeActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
