/*
 * Registers the factory for MessageThreadActivity, keyed by that class, in Dagger's injector map.
 * The subcomponent lists no modules, so it resolves every binding it uses from its parent
 * component.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.message.thread.MessageThreadActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindMessageActivity$presentation_sunshineRelease.MessageThreadActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindMessageActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindMessageActivity$presentation_sunshineRelease() {}

  /**
   * The subcomponent's Builder implements AndroidInjector.Factory and serves as the map value; map
   * keys must stay unique.
   */
  @Binds
  @IntoMap
  @ClassKey(MessageThreadActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageThreadActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MessageThreadActivitySubcomponent extends AndroidInjector<MessageThreadActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessageThreadActivity> {}
  }
}
