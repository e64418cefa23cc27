/*
 * Sets the dependencies of an ExamRoutineActivity once it exists. The constructor and the
 * equivalent create method keep two providers. injectMembers reads both on each call, passing the
 * fragment injector to the base activity's injector and writing the view-model factory into the
 * activity's own field.
 */
package com.welmeria.sms.features.menus.screens.routine;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ExamRoutineActivity_MembersInjector implements MembersInjector<ExamRoutineActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ExamRoutineActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExamRoutineActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ExamRoutineActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExamRoutineActivity instance) {
    // The base-class field is set first and then the subclass field. Each get() is repeated per
    // injection, so any sharing depends on the providers' scopes.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ExamRoutineActivity instance,
      ViewModelFactory viewModelFactory) {
    // Stores the argument as given, including null.
    instance.viewModelFactory = viewModelFactory;
  }
}
