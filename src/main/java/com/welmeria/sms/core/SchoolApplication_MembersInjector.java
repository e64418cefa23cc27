/*
 * Fills three fields of a SchoolApplication: an activity dispatching injector, a service
 * dispatching injector and a session store. The constructor and create() only keep the providers.
 * injectMembers then reads each provider once per call, in that order, and passes the value to a
 * static setter that assigns the field directly. Because the setters write the fields from another
 * class, those fields cannot be private; SchoolApplication has no import, so it lives in this same
 * package.
 */
package com.welmeria.sms.core;

import android.app.Activity;
import android.app.Service;

import com.welmeria.data.store.SessionStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SchoolApplication_MembersInjector implements MembersInjector<SchoolApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  public SchoolApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static MembersInjector<SchoolApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new SchoolApplication_MembersInjector(
        activityInjectorProvider, serviceInjectorProvider, sessionStoreProvider);
  }

  /**
   * A null instance throws NullPointerException only after the first provider has been read.
   * Calling this twice reads every provider again and overwrites all three fields.
   */
  @Override
  public void injectMembers(SchoolApplication instance) {
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
  }

  /**
   * This assigns the value as given, null included, and replaces any value already set. The setter
   * can be called on its own to set one field without any provider.
   */
  public static void injectActivityInjector(
      SchoolApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectServiceInjector(
      SchoolApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectSessionStore(SchoolApplication instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
