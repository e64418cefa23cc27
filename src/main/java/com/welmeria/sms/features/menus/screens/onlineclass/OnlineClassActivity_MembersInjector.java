/*
 * Supplies an OnlineClassActivity with its fragment injector and nothing else, delegating the
 * single field write to the BaseActivity helper.
 */
package com.welmeria.sms.features.menus.screens.onlineclass;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OnlineClassActivity_MembersInjector implements MembersInjector<OnlineClassActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public OnlineClassActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<OnlineClassActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new OnlineClassActivity_MembersInjector(fragmentInjectorProvider);
  }

  /**
   * One provider call per injection; the activity receives no token store or view-model factory
   * here, unlike the message activities.
   */
  @Override
  public void injectMembers(OnlineClassActivity instance) {
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
