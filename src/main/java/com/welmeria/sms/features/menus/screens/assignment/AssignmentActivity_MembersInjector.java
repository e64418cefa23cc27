/*
 * Fills in an AssignmentActivity's dependencies through Dagger's MembersInjector contract. It
 * keeps a provider for the injector that dispatches to fragments. On each injectMembers call it
 * reads a value from that provider and passes it to BaseActivity_MembersInjector, so the only
 * field set here is the one the base activity declares.
 */
package com.welmeria.sms.features.menus.screens.assignment;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AssignmentActivity_MembersInjector implements MembersInjector<AssignmentActivity> {
  /**
   * Read only inside injectMembers, so the provider's scope decides whether different activities
   * share one injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AssignmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<AssignmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new AssignmentActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AssignmentActivity instance) {
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
