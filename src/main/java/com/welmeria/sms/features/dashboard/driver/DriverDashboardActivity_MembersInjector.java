/*
 * Injects a DriverDashboardActivity with only the fragment injector from its base activity. Unlike
 * the other activity injectors here, it sets no view-model factory. The Provider is read on each
 * injectMembers call, and the value is passed to
 * BaseActivity_MembersInjector.injectFragmentInjector.
 */
package com.welmeria.sms.features.dashboard.driver;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DriverDashboardActivity_MembersInjector implements MembersInjector<DriverDashboardActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public DriverDashboardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<DriverDashboardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new DriverDashboardActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(DriverDashboardActivity instance) {
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
