/*
 * Injects a FilePickerActivity. injectMembers takes a DispatchingAndroidInjector for fragments
 * from the stored provider and passes it, along with the activity, to
 * BaseActivity_MembersInjector.injectFragmentInjector.
 */
package com.welmeria.sms.core.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FilePickerActivity_MembersInjector implements MembersInjector<FilePickerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public FilePickerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<FilePickerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new FilePickerActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(FilePickerActivity instance) {
    // The provider is read here and not in the constructor, so the injector is only obtained once
    // an activity is actually injected.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
