/*
 * Adds the injector factory for ContactsActivity to Dagger's map keyed by activity class. The
 * subcomponent installs no modules and takes all of its bindings from its parent.
 */
package com.welmeria.sms.core.di.ui;

import com.welmeria.sms.features.menus.screens.contact.ContactsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityBuilder_BindContactsActivity$presentation_sunshineRelease.ContactsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindContactsActivity$presentation_sunshineRelease {
  private ActivityBuilder_BindContactsActivity$presentation_sunshineRelease() {}

  /**
   * The map value is the subcomponent's Builder, which implements AndroidInjector.Factory; keys
   * must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ContactsActivitySubcomponent extends AndroidInjector<ContactsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactsActivity> {}
  }
}
