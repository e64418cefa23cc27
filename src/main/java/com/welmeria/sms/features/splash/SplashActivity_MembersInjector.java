/*
 * Sets the injected fields of a SplashActivity. injectMembers fetches a fragment injector and a
 * TokenStore from the held providers. It passes the fragment injector to the base activity helper
 * and stores the TokenStore in the activity's tokenStore field. Both providers are queried on
 * every injectMembers call.
 */
package com.welmeria.sms.features.splash;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new SplashActivity_MembersInjector(fragmentInjectorProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The inherited field is filled first, then the TokenStore that this activity declares.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  /**
   * Static assignment with no null check, so a null TokenStore is stored unchanged; tokenStore
   * must be accessible from this package.
   */
  public static void injectTokenStore(SplashActivity instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
