/*
 * Supplies DigitalClassRepository objects to Dagger from a stored Provider of ApiServiceProxy. The
 * provider is read only when get or provideInstance runs. Each call then wraps the returned proxy
 * in a new DigitalClassRepository rather than reusing an earlier one.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalClassRepository_Factory implements Factory<DigitalClassRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public DigitalClassRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DigitalClassRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static DigitalClassRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new DigitalClassRepository(apiServiceProvider.get());
  }

  /**
   * Wraps the given provider in a new factory without resolving it yet.
   */
  public static DigitalClassRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new DigitalClassRepository_Factory(apiServiceProvider);
  }

  public static DigitalClassRepository newDigitalClassRepository(ApiServiceProxy apiServiceProxy) {
    return new DigitalClassRepository(apiServiceProxy);
  }
}
