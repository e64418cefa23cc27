/*
 * Maps GalleryActivity's class to its subcomponent builder, so a dispatching injector can inject
 * that activity. The subcomponent installs GalleryFragmentBuilder, whose bindings exist only
 * inside this activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.gallery.GalleryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindGalleryActivity$presentation_sunshineRelease.GalleryActivitySubcomponent.class)
public abstract class ActivityBuilder_BindGalleryActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindGalleryActivity$presentation_sunshineRelease() {}

  /**
   * This binding is valid because AndroidInjector.Builder implements Factory; map keys must not
   * repeat.
   */
  @Binds
  @IntoMap
  @ClassKey(GalleryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryActivitySubcomponent.Builder builder);

  @Subcomponent(modules = GalleryFragmentBuilder.class)
  public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GalleryActivity> {}
  }
}
