/*
 * Creates BookRepository objects for Dagger. The one field holds a Provider of ApiServiceProxy.
 * get and provideInstance resolve it at call time and build a new BookRepository around the proxy
 * it returns.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRepository_Factory implements Factory<BookRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public BookRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static BookRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new BookRepository(apiServiceProvider.get());
  }

  public static BookRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new BookRepository_Factory(apiServiceProvider);
  }

  /**
   * Bypasses the provider for callers that already have a proxy in hand.
   */
  public static BookRepository newBookRepository(ApiServiceProxy apiServiceProxy) {
    return new BookRepository(apiServiceProxy);
  }
}
