/*
 * Sets the dependencies of a ClassRoutineActivity after it has been created. Two providers are
 * kept from construction or create, and every injectMembers call pulls a fresh value from each. It
 * hands the fragment injector to the base activity's injector and then stores the view-model
 * factory in the activity's own field.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ClassRoutineActivity_MembersInjector implements MembersInjector<ClassRoutineActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ClassRoutineActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClassRoutineActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ClassRoutineActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClassRoutineActivity instance) {
    // Calling get() here, rather than in the constructor, defers producing each dependency until
    // an activity is actually injected.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ClassRoutineActivity instance,
      ViewModelFactory viewModelFactory) {
    // This field write is unchecked, so null is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
