/*
 * Sets the three dependencies of a ProfileActivity after it has been created: a fragment injector,
 * a view-model factory and a token store. Each is kept as a provider and fetched anew on every
 * injectMembers call. The fragment injector is applied through the base activity's injector. The
 * other two are written by this class's static setters, which other code can also call to set a
 * single field.
 */
package com.welmeria.sms.features.menus.screens.profile.student;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public ProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TokenStore> tokenStoreProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TokenStore> tokenStoreProvider) {
    return new ProfileActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each provider's get() runs here once per injection, so the token store's lifetime is decided
    // by how its provider is scoped.
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectViewModelFactory(ProfileActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenStore(ProfileActivity instance, TokenStore tokenStore) {
    // This is a direct assignment with no null check, and the field must be reachable from this
    // package.
    instance.tokenStore = tokenStore;
  }
}
