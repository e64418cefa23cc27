/*
 * Adds an injector factory for LoginActivity to Dagger's class-keyed map, where a dispatching
 * injector looks it up. The subcomponent has no modules and takes all of its bindings from its
 * parent.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.auth.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindLoginActivity$presentation_sunshineRelease.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_BindLoginActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindLoginActivity$presentation_sunshineRelease() {}

  /**
   * The map value is the Builder, which implements AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
