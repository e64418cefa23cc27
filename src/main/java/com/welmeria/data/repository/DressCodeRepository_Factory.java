/*
 * Creates DressCodeRepository objects for Dagger. A Provider of ApiServiceProxy is kept from
 * construction. Each get call fetches a proxy from it through provideInstance and passes it to a
 * new DressCodeRepository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DressCodeRepository_Factory implements Factory<DressCodeRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public DressCodeRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DressCodeRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static DressCodeRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new DressCodeRepository(apiServiceProvider.get());
  }

  public static DressCodeRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new DressCodeRepository_Factory(apiServiceProvider);
  }

  /**
   * Serves callers that already hold a proxy, so the stored provider plays no part.
   */
  public static DressCodeRepository newDressCodeRepository(ApiServiceProxy apiServiceProxy) {
    return new DressCodeRepository(apiServiceProxy);
  }
}
