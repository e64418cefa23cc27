/*
 * Wires VirtualClassFragment into injection. Its subcomponent builder is placed in a class-keyed
 * map, so a dispatching injector can find it by the fragment's class and build a subcomponent that
 * injects it.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.virtualclass.list.VirtualClassFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = VirtualClassFragmentBuilder_BindVirtualClassFragment$presentation_sunshineRelease.VirtualClassFragmentSubcomponent.class
)
public abstract class VirtualClassFragmentBuilder_BindVirtualClassFragment$presentation_sunshineRelease {
  private VirtualClassFragmentBuilder_BindVirtualClassFragment$presentation_sunshineRelease() {}

  @Binds
  @IntoMap
  @ClassKey(VirtualClassFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VirtualClassFragmentSubcomponent.Builder builder);

  /**
   * Each injection builds a new subcomponent from this builder for the fragment instance.
   */
  @Subcomponent
  public interface VirtualClassFragmentSubcomponent extends AndroidInjector<VirtualClassFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VirtualClassFragment> {}
  }
}
