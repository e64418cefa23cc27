/*
 * Registers how OnlineClassFragment gets injected. The builder of the nested subcomponent is bound
 * into a multibound map under the fragment's class, so a dispatching injector can look up that
 * class, build a subcomponent and have it fill the fragment's fields.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.onlineclass.list.OnlineClassFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = OnlineClassFragmentBuilder_BindOnlineClassFragment$presentation_sunshineRelease.OnlineClassFragmentSubcomponent.class
)
public abstract class OnlineClassFragmentBuilder_BindOnlineClassFragment$presentation_sunshineRelease {
  /**
   * The private constructor keeps this abstract module from being created; it only carries binding
   * declarations.
   */
  private OnlineClassFragmentBuilder_BindOnlineClassFragment$presentation_sunshineRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OnlineClassFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnlineClassFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OnlineClassFragmentSubcomponent extends AndroidInjector<OnlineClassFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnlineClassFragment> {}
  }
}
