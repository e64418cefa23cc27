/*
 * Injects an AttendanceActivity with a fragment injector and a token store. injectMembers first
 * delegates the fragment injector to the base activity's injector and then sets the token store
 * through this class's own static setter. Both values come from providers given to the constructor
 * or to create, and each provider is read once per injection.
 */
package com.welmeria.sms.features.menus.screens.attendance;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public AttendanceActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<AttendanceActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new AttendanceActivity_MembersInjector(fragmentInjectorProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    // The fragment injector setter lives on BaseActivity_MembersInjector, so it is reused here
    // rather than repeated. This class writes only the token store field itself.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectTokenStore(AttendanceActivity instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
