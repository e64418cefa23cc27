/*
 * Fills the dependency fields of a MessageOpponentsActivity once the activity object exists. The
 * three providers are kept from construction, and each call to injectMembers asks every provider
 * for a value and writes it into the activity. The fragment injector is stored through the shared
 * BaseActivity helper, while the token store and view-model factory are written by the two static
 * helpers in this class, which callers may also use to set one field alone.
 */
package com.welmeria.sms.features.menus.screens.message.opponents;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessageOpponentsActivity_MembersInjector implements MembersInjector<MessageOpponentsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public MessageOpponentsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<TokenStore> tokenStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageOpponentsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<TokenStore> tokenStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MessageOpponentsActivity_MembersInjector(fragmentInjectorProvider, tokenStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Fills the base-class field before the two fields declared on this activity; a separate get()
   * call is made per field, so whether objects are shared is left to each provider.
   */
  @Override
  public void injectMembers(MessageOpponentsActivity instance) {
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which the language allows only because tokenStore is not private
   * and both classes share a package; a null argument is stored unchanged.
   */
  public static void injectTokenStore(MessageOpponentsActivity instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(MessageOpponentsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
