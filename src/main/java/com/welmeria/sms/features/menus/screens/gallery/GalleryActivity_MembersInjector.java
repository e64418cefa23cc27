/*
 * Injects a GalleryActivity by reusing the base activity's injector: the stored provider supplies
 * a DispatchingAndroidInjector for fragments, and injectMembers hands it to
 * BaseActivity_MembersInjector.injectFragmentInjector.
 */
package com.welmeria.sms.features.menus.screens.gallery;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public GalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new GalleryActivity_MembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // Only the inherited fragment injector field is set by this injector; the provider is queried
    // anew on each injectMembers call.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
