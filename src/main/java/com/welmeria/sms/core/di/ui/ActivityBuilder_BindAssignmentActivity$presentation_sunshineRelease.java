/*
 * Puts an injector factory for AssignmentActivity into Dagger's class-keyed factory map, so a
 * dispatching injector can find it when that activity is injected. The subcomponent adds the
 * bindings of AssignmentFragmentBuilder, which exist only inside this activity's injector.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindAssignmentActivity$presentation_sunshineRelease.AssignmentActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAssignmentActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindAssignmentActivity$presentation_sunshineRelease() {}

  /**
   * The Builder is bound as the map value because AndroidInjector.Builder implements
   * AndroidInjector.Factory; a second binding under the same class key would break the map.
   */
  @Binds
  @IntoMap
  @ClassKey(AssignmentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssignmentActivitySubcomponent.Builder builder);

  @Subcomponent(modules = AssignmentFragmentBuilder.class)
  public interface AssignmentActivitySubcomponent extends AndroidInjector<AssignmentActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AssignmentActivity> {}
  }
}
