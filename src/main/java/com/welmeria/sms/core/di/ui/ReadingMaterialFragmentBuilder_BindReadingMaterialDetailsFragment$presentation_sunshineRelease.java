/*
 * Lets ReadingMaterialDetailsFragment be injected. The nested subcomponent's builder is entered
 * into a map keyed by the fragment class, so at injection time the dispatching injector finds the
 * builder for that class and uses the subcomponent it creates to inject the fragment.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.material.deails.ReadingMaterialDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ReadingMaterialFragmentBuilder_BindReadingMaterialDetailsFragment$presentation_sunshineRelease.ReadingMaterialDetailsFragmentSubcomponent.class
)
public abstract class ReadingMaterialFragmentBuilder_BindReadingMaterialDetailsFragment$presentation_sunshineRelease {
  private ReadingMaterialFragmentBuilder_BindReadingMaterialDetailsFragment$presentation_sunshineRelease() {}

  /**
   * Binds works here because AndroidInjector.Builder is itself an AndroidInjector.Factory, so no
   * provider method is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(ReadingMaterialDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReadingMaterialDetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ReadingMaterialDetailsFragmentSubcomponent extends AndroidInjector<ReadingMaterialDetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReadingMaterialDetailsFragment> {}
  }
}
