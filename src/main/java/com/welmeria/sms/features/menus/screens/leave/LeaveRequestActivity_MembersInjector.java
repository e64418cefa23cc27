/*
 * Injects a LeaveRequestActivity through the base activity's injector: create stores a provider of
 * a fragment DispatchingAndroidInjector, and injectMembers fetches one and passes it to
 * BaseActivity_MembersInjector.injectFragmentInjector.
 */
package com.welmeria.sms.features.menus.screens.leave;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LeaveRequestActivity_MembersInjector implements MembersInjector<LeaveRequestActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public LeaveRequestActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<LeaveRequestActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new LeaveRequestActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(LeaveRequestActivity instance) {
    // Nothing beyond the inherited fragment injector is assigned by this injector; its provider is
    // asked again on every injectMembers call.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
