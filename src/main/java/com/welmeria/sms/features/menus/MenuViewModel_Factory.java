/*
 * Creates MenuViewModel instances around an IMenuUseCase. The use case is looked up from its
 * Provider inside provideInstance each time get() runs, so no view model is cached here.
 */
package com.welmeria.sms.features.menus;

import com.welmeria.domain.usecase.IMenuUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<IMenuUseCase> menuUseCaseProvider;

  public MenuViewModel_Factory(Provider<IMenuUseCase> menuUseCaseProvider) {
    this.menuUseCaseProvider = menuUseCaseProvider;
  }

  @Override
  public MenuViewModel get() {
    return provideInstance(menuUseCaseProvider);
  }

  public static MenuViewModel provideInstance(Provider<IMenuUseCase> menuUseCaseProvider) {
    return new MenuViewModel(menuUseCaseProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<IMenuUseCase> menuUseCaseProvider) {
    return new MenuViewModel_Factory(menuUseCaseProvider);
  }

  /**
   * Constructs from a ready use case with no Provider involved.
   */
  public static MenuViewModel newMenuViewModel(IMenuUseCase menuUseCase) {
    return new MenuViewModel(menuUseCase);
  }
}
