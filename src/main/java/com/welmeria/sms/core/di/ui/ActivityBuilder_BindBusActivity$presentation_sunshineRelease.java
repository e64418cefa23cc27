/*
 * Links BusActivity's class to its subcomponent builder in Dagger's injector map, so a dispatching
 * injector can build that subcomponent and fill the activity. BusesFragmentBuilder is installed in
 * that subcomponent, so its bindings live under this activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.bus.BusActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindBusActivity$presentation_sunshineRelease.BusActivitySubcomponent.class)
public abstract class ActivityBuilder_BindBusActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindBusActivity$presentation_sunshineRelease() {}

  /**
   * This is valid because AndroidInjector.Builder implements AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(BusActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BusActivitySubcomponent.Builder builder);

  @Subcomponent(modules = BusesFragmentBuilder.class)
  public interface BusActivitySubcomponent extends AndroidInjector<BusActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BusActivity> {}
  }
}
