/*
 * Supplies TimestampProvider objects to Dagger through one shared factory. Every call to get,
 * provideInstance or newTimestampProvider builds a new TimestampProvider.
 */
package com.welmeria.data.common.providers;

import dagger.internal.Factory;

public final class TimestampProvider_Factory implements Factory<TimestampProvider> {
  /**
   * The factory has no dependencies to store, so create hands this same instance to every caller.
   */
  private static final TimestampProvider_Factory INSTANCE = new TimestampProvider_Factory();

  @Override
  public TimestampProvider get() {
    return provideInstance();
  }

  public static TimestampProvider provideInstance() {
    return new TimestampProvider();
  }

  public static TimestampProvider_Factory create() {
    return INSTANCE;
  }

  public static TimestampProvider newTimestampProvider() {
    return new TimestampProvider();
  }
}
