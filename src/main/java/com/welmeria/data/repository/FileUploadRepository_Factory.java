/*
 * Creates FileUploadRepository objects for Dagger from a Provider of ApiServiceProxy held in the
 * factory. Each get call delegates to provideInstance, which resolves the proxy then and there and
 * builds a new FileUploadRepository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadRepository_Factory implements Factory<FileUploadRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public FileUploadRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FileUploadRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static FileUploadRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new FileUploadRepository(apiServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, because each factory keeps its own provider. That provider
   * is not read until get or provideInstance runs.
   */
  public static FileUploadRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new FileUploadRepository_Factory(apiServiceProvider);
  }

  public static FileUploadRepository newFileUploadRepository(ApiServiceProxy apiServiceProxy) {
    return new FileUploadRepository(apiServiceProxy);
  }
}
