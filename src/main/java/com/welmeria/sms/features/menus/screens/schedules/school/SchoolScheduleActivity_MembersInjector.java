/*
 * Fills the injectable fields of a SchoolScheduleActivity from two Dagger providers: a fragment
 * injector and a ViewModelFactory. create wraps the providers, and injectMembers reads one value
 * from each on every call. The fragment injector is written by BaseActivity_MembersInjector's
 * static helper, and the factory is written directly onto the activity's field. The activity has
 * to go through injectMembers before it uses either field.
 */
package com.welmeria.sms.features.menus.screens.schedules.school;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SchoolScheduleActivity_MembersInjector implements MembersInjector<SchoolScheduleActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SchoolScheduleActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SchoolScheduleActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SchoolScheduleActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolScheduleActivity instance) {
    // The fragment injector is set through the base-activity helper rather than here. Each call
    // asks both providers again, so a provider without a scope can give each activity its own
    // instance.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SchoolScheduleActivity instance,
      ViewModelFactory viewModelFactory) {
    // This assigns the field directly, so viewModelFactory must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
