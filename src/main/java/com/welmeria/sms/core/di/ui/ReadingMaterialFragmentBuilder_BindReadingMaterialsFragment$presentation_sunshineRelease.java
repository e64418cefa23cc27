/*
 * Makes ReadingMaterialsFragment injectable. Its subcomponent builder goes into a map keyed by
 * ReadingMaterialsFragment.class, which a dispatching injector reads to create a subcomponent for
 * each fragment it injects.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.material.list.ReadingMaterialsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ReadingMaterialFragmentBuilder_BindReadingMaterialsFragment$presentation_sunshineRelease.ReadingMaterialsFragmentSubcomponent.class
)
public abstract class ReadingMaterialFragmentBuilder_BindReadingMaterialsFragment$presentation_sunshineRelease {
  private ReadingMaterialFragmentBuilder_BindReadingMaterialsFragment$presentation_sunshineRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ReadingMaterialsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReadingMaterialsFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent declares no modules of its own here, so it resolves the fragment's
   * dependencies from its parent graph.
   */
  @Subcomponent
  public interface ReadingMaterialsFragmentSubcomponent extends AndroidInjector<ReadingMaterialsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadingMaterialsFragment> {}
  }
}
