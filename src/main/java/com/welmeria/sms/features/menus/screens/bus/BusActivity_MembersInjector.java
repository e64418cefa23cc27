/*
 * Injects a BusActivity whose only dependency is the fragment injector held by its base class, so
 * injectMembers just forwards one provider value to BaseActivity_MembersInjector. No view-model
 * factory is set here, unlike the other activity injectors in these files.
 */
package com.welmeria.sms.features.menus.screens.bus;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BusActivity_MembersInjector implements MembersInjector<BusActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BusActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BusActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BusActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BusActivity instance) {
    // The provider is resolved on each call, and the result is written into the inherited field by
    // the shared base helper.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
