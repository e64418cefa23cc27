/*
 * Maps DressCodeActivity's class to its subcomponent builder in Dagger's injector map. The
 * subcomponent lists no modules, so it inherits every binding it uses from its parent component.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.dressCode.DressCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindDressCodeActivity$presentation_sunshineRelease.DressCodeActivitySubcomponent.class)
public abstract class ActivityBuilder_BindDressCodeActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindDressCodeActivity$presentation_sunshineRelease() {}

  /**
   * The Builder is bound as a Factory, which it implements; a repeated class key would make the
   * map binding fail.
   */
  @Binds
  @IntoMap
  @ClassKey(DressCodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DressCodeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DressCodeActivitySubcomponent extends AndroidInjector<DressCodeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DressCodeActivity> {}
  }
}
