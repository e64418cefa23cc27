/*
 * Registers the injector factory for AssignmentAnswerActivity in Dagger's factory map, keyed by
 * that activity's class, so a dispatching injector can find it when injecting. Its subcomponent
 * includes AssignmentAnswerFragmentBuilder, whose bindings exist only for this activity's
 * injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindAssignmentAnswerActivity$presentation_sunshineRelease.AssignmentAnswerActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAssignmentAnswerActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindAssignmentAnswerActivity$presentation_sunshineRelease() {}

  /**
   * The subcomponent's Builder serves as the factory, because AndroidInjector.Builder implements
   * AndroidInjector.Factory; the class key must be unique within the map.
   */
  @Binds
  @IntoMap
  @ClassKey(AssignmentAnswerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssignmentAnswerActivitySubcomponent.Builder builder);

  @Subcomponent(modules = AssignmentAnswerFragmentBuilder.class)
  public interface AssignmentAnswerActivitySubcomponent extends AndroidInjector<AssignmentAnswerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AssignmentAnswerActivity> {}
  }
}
