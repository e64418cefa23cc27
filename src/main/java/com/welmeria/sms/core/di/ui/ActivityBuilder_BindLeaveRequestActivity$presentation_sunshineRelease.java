/*
 * Registers LeaveRequestActivity's injector factory in Dagger's map keyed by activity class. The
 * subcomponent includes LeaveRequestFragmentBuilder, whose bindings apply only within this
 * activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.leave.LeaveRequestActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindLeaveRequestActivity$presentation_sunshineRelease.LeaveRequestActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLeaveRequestActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindLeaveRequestActivity$presentation_sunshineRelease() {}

  /**
   * The Builder is bound as the Factory, which it implements; a repeated class key would make the
   * map binding fail.
   */
  @Binds
  @IntoMap
  @ClassKey(LeaveRequestActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeaveRequestActivitySubcomponent.Builder builder);

  @Subcomponent(modules = LeaveRequestFragmentBuilder.class)
  public interface LeaveRequestActivitySubcomponent extends AndroidInjector<LeaveRequestActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LeaveRequestActivity> {}
  }
}
