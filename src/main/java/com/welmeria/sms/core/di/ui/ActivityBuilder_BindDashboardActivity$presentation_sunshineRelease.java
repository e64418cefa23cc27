/*
 * Registers DashboardActivity's injector factory in the class-keyed map that a dispatching
 * injector reads. The subcomponent includes DashboardFragmentBuilder, so the bindings of that
 * module are available only beneath this activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.dashboard.core.DashboardActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindDashboardActivity$presentation_sunshineRelease.DashboardActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDashboardActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindDashboardActivity$presentation_sunshineRelease() {}

  /**
   * The Builder acts as the Factory because AndroidInjector.Builder implements that interface.
   */
  @Binds
  @IntoMap
  @ClassKey(DashboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardActivitySubcomponent.Builder builder);

  @Subcomponent(modules = DashboardFragmentBuilder.class)
  public interface DashboardActivitySubcomponent extends AndroidInjector<DashboardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DashboardActivity> {}
  }
}
