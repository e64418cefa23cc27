/*
 * Registers the injector factory for ChangePasswordActivity in Dagger's map keyed by activity
 * class; a dispatching injector looks the factory up there. The subcomponent has no modules of its
 * own and relies on bindings from its parent.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.changePassword.ChangePasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindChangePasswordActivity$presentation_sunshineRelease.ChangePasswordActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindChangePasswordActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindChangePasswordActivity$presentation_sunshineRelease() {}

  /**
   * The Builder doubles as the Factory; the map key must not repeat, or building the map fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangePasswordActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {}
  }
}
