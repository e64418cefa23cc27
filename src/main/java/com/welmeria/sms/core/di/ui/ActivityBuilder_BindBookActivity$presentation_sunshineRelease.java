/*
 * Registers a factory that injects BookActivity in Dagger's class-keyed injector map. The
 * subcomponent lists no modules, so it sees only bindings inherited from its parent component.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.books.BookActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindBookActivity$presentation_sunshineRelease.BookActivitySubcomponent.class)
public abstract class ActivityBuilder_BindBookActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindBookActivity$presentation_sunshineRelease() {}

  /**
   * The Builder stands in as the Factory value; the activity class is the lookup key a dispatching
   * injector uses.
   */
  @Binds
  @IntoMap
  @ClassKey(BookActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BookActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BookActivitySubcomponent extends AndroidInjector<BookActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BookActivity> {}
  }
}
