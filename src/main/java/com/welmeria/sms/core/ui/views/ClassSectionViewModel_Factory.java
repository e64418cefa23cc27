/*
 * Builds ClassSectionViewModel instances from two use-case providers. get delegates to
 * provideInstance, which pulls one IClassesUseCase and one ISectionUseCase on each call and passes
 * them to the constructor. create builds the factory from the two providers, and
 * newClassSectionViewModel skips providers when both use cases are already available.
 */
package com.welmeria.sms.core.ui.views;

import com.welmeria.domain.usecase.IClassesUseCase;
import com.welmeria.domain.usecase.ISectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassSectionViewModel_Factory implements Factory<ClassSectionViewModel> {
  private final Provider<IClassesUseCase> classUseCaseProvider;

  private final Provider<ISectionUseCase> sectionUseCaseProvider;

  public ClassSectionViewModel_Factory(Provider<IClassesUseCase> classUseCaseProvider,
      Provider<ISectionUseCase> sectionUseCaseProvider) {
    this.classUseCaseProvider = classUseCaseProvider;
    this.sectionUseCaseProvider = sectionUseCaseProvider;
  }

  @Override
  public ClassSectionViewModel get() {
    return provideInstance(classUseCaseProvider, sectionUseCaseProvider);
  }

  public static ClassSectionViewModel provideInstance(
      Provider<IClassesUseCase> classUseCaseProvider,
      Provider<ISectionUseCase> sectionUseCaseProvider) {
    // The classes use case is fetched before the section one, following the constructor's
    // parameter order; two calls to get produce two separate view models.
    return new ClassSectionViewModel(classUseCaseProvider.get(), sectionUseCaseProvider.get());
  }

  public static ClassSectionViewModel_Factory create(
      Provider<IClassesUseCase> classUseCaseProvider,
      Provider<ISectionUseCase> sectionUseCaseProvider) {
    return new ClassSectionViewModel_Factory(classUseCaseProvider, sectionUseCaseProvider);
  }

  public static ClassSectionViewModel newClassSectionViewModel(IClassesUseCase classUseCase,
      ISectionUseCase sectionUseCase) {
    // Argument order matters: the classes use case comes first and the section use case second.
    return new ClassSectionViewModel(classUseCase, sectionUseCase);
  }
}
