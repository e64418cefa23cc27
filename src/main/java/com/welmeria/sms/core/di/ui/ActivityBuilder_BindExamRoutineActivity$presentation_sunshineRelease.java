/*
 * Adds a factory for ExamRoutineActivity to the class-keyed injector map that a dispatching
 * injector uses. The subcomponent declares no modules, so every binding it needs comes from its
 * parent component.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.routine.ExamRoutineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindExamRoutineActivity$presentation_sunshineRelease.ExamRoutineActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindExamRoutineActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindExamRoutineActivity$presentation_sunshineRelease() {}

  /**
   * The subcomponent's Builder implements AndroidInjector.Factory, so it is bound as the map value
   * under this key.
   */
  @Binds
  @IntoMap
  @ClassKey(ExamRoutineActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExamRoutineActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ExamRoutineActivitySubcomponent extends AndroidInjector<ExamRoutineActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ExamRoutineActivity> {}
  }
}
