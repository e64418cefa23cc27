/*
 * Sets the dependencies of a SchoolDetailsActivity after it has been created. The two providers
 * are kept from construction, and each injectMembers call pulls one value from each. The fragment
 * injector goes through the base activity's injector, and then the view-model factory is written
 * straight into the activity's field.
 */
package com.welmeria.sms.features.menus.screens.profile.school;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SchoolDetailsActivity_MembersInjector implements MembersInjector<SchoolDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SchoolDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SchoolDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SchoolDetailsActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolDetailsActivity instance) {
    // get() is called again on every injection, so whether activities share one instance depends
    // on how the provider is scoped, not on this class.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SchoolDetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field write, so the field must be visible within this package, and a null
    // factory is stored unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
