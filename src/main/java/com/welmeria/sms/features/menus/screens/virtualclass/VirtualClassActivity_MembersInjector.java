/*
 * Injects a VirtualClassActivity with only the fragment injector, which is read from one provider
 * on each injectMembers call. The value is stored by the base-activity injector's static helper.
 * No view-model factory is set here, unlike the school-schedule activity. create only wraps the
 * provider.
 */
package com.welmeria.sms.features.menus.screens.virtualclass;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VirtualClassActivity_MembersInjector implements MembersInjector<VirtualClassActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public VirtualClassActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<VirtualClassActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new VirtualClassActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(VirtualClassActivity instance) {
    // The provider is read at injection time, not at construction, so any exception from it is
    // thrown from injectMembers.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
