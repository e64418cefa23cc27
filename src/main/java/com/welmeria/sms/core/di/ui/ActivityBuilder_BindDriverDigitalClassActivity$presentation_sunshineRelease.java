/*
 * Registers the factory for DigitalClassActivity, keyed by that class, in Dagger's injector map.
 * The subcomponent installs DigitalClassFragmentBuilder, whose bindings exist only inside this
 * activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.digitalClass.DigitalClassActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindDriverDigitalClassActivity$presentation_sunshineRelease.DigitalClassActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDriverDigitalClassActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindDriverDigitalClassActivity$presentation_sunshineRelease() {}

  /**
   * The Builder implements AndroidInjector.Factory, so it can be the map value; a second entry
   * with the same key would break the map.
   */
  @Binds
  @IntoMap
  @ClassKey(DigitalClassActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DigitalClassActivitySubcomponent.Builder builder);

  @Subcomponent(modules = DigitalClassFragmentBuilder.class)
  public interface DigitalClassActivitySubcomponent extends AndroidInjector<DigitalClassActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DigitalClassActivity> {}
  }
}
