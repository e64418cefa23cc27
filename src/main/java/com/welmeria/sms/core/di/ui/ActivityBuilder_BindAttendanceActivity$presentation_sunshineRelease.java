/*
 * Maps AttendanceActivity's class to the builder of its own subcomponent, so a dispatching
 * injector can create that subcomponent and inject the activity. The subcomponent installs
 * AttendanceFragmentBuilder, whose bindings apply only within this activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.attendance.AttendanceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindAttendanceActivity$presentation_sunshineRelease.AttendanceActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAttendanceActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindAttendanceActivity$presentation_sunshineRelease() {}

  /**
   * This works because AndroidInjector.Builder implements Factory; keys that repeat in the same
   * map make the binding fail.
   */
  @Binds
  @IntoMap
  @ClassKey(AttendanceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AttendanceActivitySubcomponent.Builder builder);

  @Subcomponent(modules = AttendanceFragmentBuilder.class)
  public interface AttendanceActivitySubcomponent extends AndroidInjector<AttendanceActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AttendanceActivity> {}
  }
}
