/*
 * Fills an OnlineAdmissionActivity's injected fields from two providers. injectMembers pulls a
 * fragment injector and a ViewModel factory. It hands the fragment injector to the base activity's
 * injection helper and assigns the factory directly. The class holds providers rather than values,
 * so each injectMembers call queries them afresh; create and the constructor build the same
 * object.
 */
package com.welmeria.sms.features.onlineAdmission;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OnlineAdmissionActivity_MembersInjector implements MembersInjector<OnlineAdmissionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnlineAdmissionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnlineAdmissionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnlineAdmissionActivity_MembersInjector(fragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnlineAdmissionActivity instance) {
    // The inherited base-class field is set first through BaseActivity_MembersInjector, then the
    // field declared on this activity.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so it can be used without an injector instance; it writes the field directly, so
   * viewModelFactory must be visible from this package, and a null factory is stored as is.
   */
  public static void injectViewModelFactory(OnlineAdmissionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
