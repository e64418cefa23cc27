/*
 * Puts a factory for ClassRoutineActivity into the class-keyed injector map that a dispatching
 * injector reads. Its subcomponent declares no modules, so every binding it uses comes from the
 * parent component.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.schedules.routine.ClassRoutineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindClassRoutineActivity$presentation_sunshineRelease.ClassRoutineActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindClassRoutineActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindClassRoutineActivity$presentation_sunshineRelease() {}

  /**
   * The Builder is accepted here because AndroidInjector.Builder implements Factory; the key is
   * the activity class.
   */
  @Binds
  @IntoMap
  @ClassKey(ClassRoutineActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClassRoutineActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ClassRoutineActivitySubcomponent extends AndroidInjector<ClassRoutineActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ClassRoutineActivity> {}
  }
}
