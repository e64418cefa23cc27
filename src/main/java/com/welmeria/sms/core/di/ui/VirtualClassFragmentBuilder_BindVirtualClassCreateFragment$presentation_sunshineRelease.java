/*
 * Registers an injector for VirtualClassCreateFragment. The builder of the nested subcomponent is
 * bound into a map under the fragment's class, and a dispatching injector uses that key to create
 * a subcomponent that injects the fragment.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassCreateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = VirtualClassFragmentBuilder_BindVirtualClassCreateFragment$presentation_sunshineRelease.VirtualClassCreateFragmentSubcomponent.class
)
public abstract class VirtualClassFragmentBuilder_BindVirtualClassCreateFragment$presentation_sunshineRelease {
  private VirtualClassFragmentBuilder_BindVirtualClassCreateFragment$presentation_sunshineRelease() {}

  /**
   * The class key must match the fragment's runtime class for the lookup to find this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VirtualClassCreateFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VirtualClassCreateFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface VirtualClassCreateFragmentSubcomponent extends AndroidInjector<VirtualClassCreateFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VirtualClassCreateFragment> {}
  }
}
