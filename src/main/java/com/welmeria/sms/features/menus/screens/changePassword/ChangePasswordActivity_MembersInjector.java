/*
 * Injects a ChangePasswordActivity in two steps: the fragment injector goes through
 * BaseActivity_MembersInjector into the inherited field, then a view-model factory is set on the
 * activity's own field. Here the factory is typed as the androidx ViewModelProvider.Factory
 * interface, not ViewModelFactory, so the binding for that interface decides which concrete
 * factory arrives.
 */
package com.welmeria.sms.features.menus.screens.changePassword;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Typed as the interface, so whatever is bound to ViewModelProvider.Factory is injected here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChangePasswordActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The base-class field is filled before the activity's own field, and each provider is
    // resolved once per call.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangePasswordActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so it must be accessible from this package and declared as
    // ViewModelProvider.Factory or a supertype of it.
    instance.viewModelFactory = viewModelFactory;
  }
}
