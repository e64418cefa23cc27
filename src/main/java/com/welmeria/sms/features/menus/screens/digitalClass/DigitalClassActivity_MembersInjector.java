/*
 * Injects a DigitalClassActivity with a single dependency, the fragment injector, which comes from
 * the one stored provider. injectMembers asks that provider for a value on every call and hands it
 * to BaseActivity_MembersInjector.injectFragmentInjector. Unlike the contacts and dress code
 * activity injectors, this one supplies no ViewModelFactory.
 */
package com.welmeria.sms.features.menus.screens.digitalClass;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DigitalClassActivity_MembersInjector implements MembersInjector<DigitalClassActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public DigitalClassActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<DigitalClassActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new DigitalClassActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(DigitalClassActivity instance) {
    // Only the base-activity member is set, because this class holds no other provider.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
