/*
 * Builds DressCodeViewModel instances for Dagger from an IDressCodeUseCase. get() hands the stored
 * provider to the static provideInstance, which reads one use case and calls the constructor, so
 * every get() returns a new view model. newDressCodeViewModel constructs one directly from a use
 * case the caller already holds.
 */
package com.welmeria.sms.features.menus.screens.dressCode;

import com.welmeria.domain.usecase.IDressCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DressCodeViewModel_Factory implements Factory<DressCodeViewModel> {
  private final Provider<IDressCodeUseCase> dressCodeUseCaseProvider;

  public DressCodeViewModel_Factory(Provider<IDressCodeUseCase> dressCodeUseCaseProvider) {
    this.dressCodeUseCaseProvider = dressCodeUseCaseProvider;
  }

  @Override
  public DressCodeViewModel get() {
    return provideInstance(dressCodeUseCaseProvider);
  }

  public static DressCodeViewModel provideInstance(
      Provider<IDressCodeUseCase> dressCodeUseCaseProvider) {
    // The use case is requested only at this point, once per view model created.
    return new DressCodeViewModel(dressCodeUseCaseProvider.get());
  }

  public static DressCodeViewModel_Factory create(
      Provider<IDressCodeUseCase> dressCodeUseCaseProvider) {
    return new DressCodeViewModel_Factory(dressCodeUseCaseProvider);
  }

  public static DressCodeViewModel newDressCodeViewModel(IDressCodeUseCase dressCodeUseCase) {
    return new DressCodeViewModel(dressCodeUseCase);
  }
}
