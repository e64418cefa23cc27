/*
 * Registers the injector factory for DriverDashboardActivity under that class in Dagger's factory
 * map, where a dispatching injector looks it up. The subcomponent has no modules of its own and
 * resolves everything from its parent.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.dashboard.driver.DriverDashboardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindDriverDashboardActivity$presentation_sunshineRelease.DriverDashboardActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDriverDashboardActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindDriverDashboardActivity$presentation_sunshineRelease() {}

  /**
   * The Builder serves as the Factory value; the key is the activity class.
   */
  @Binds
  @IntoMap
  @ClassKey(DriverDashboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DriverDashboardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DriverDashboardActivitySubcomponent extends AndroidInjector<DriverDashboardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DriverDashboardActivity> {}
  }
}
