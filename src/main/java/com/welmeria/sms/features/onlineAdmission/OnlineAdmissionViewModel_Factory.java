/*
 * Builds OnlineAdmissionViewModel instances that need an IOnlineAdmissionClassUseCase and an
 * IOnlineAdmissionCreateUseCase. get delegates to provideInstance, which resolves both providers
 * at call time and passes the results to the constructor. newOnlineAdmissionViewModel takes
 * already-resolved use cases instead. Nothing is cached here, so each get returns a new view
 * model, though the use cases inside may be shared if the providers return shared objects.
 */
package com.welmeria.sms.features.onlineAdmission;

import com.welmeria.domain.usecase.IOnlineAdmissionClassUseCase;
import com.welmeria.domain.usecase.IOnlineAdmissionCreateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineAdmissionViewModel_Factory implements Factory<OnlineAdmissionViewModel> {
  private final Provider<IOnlineAdmissionClassUseCase> classUseCaseProvider;

  private final Provider<IOnlineAdmissionCreateUseCase> admissionCreateUseCaseProvider;

  public OnlineAdmissionViewModel_Factory(
      Provider<IOnlineAdmissionClassUseCase> classUseCaseProvider,
      Provider<IOnlineAdmissionCreateUseCase> admissionCreateUseCaseProvider) {
    this.classUseCaseProvider = classUseCaseProvider;
    this.admissionCreateUseCaseProvider = admissionCreateUseCaseProvider;
  }

  @Override
  public OnlineAdmissionViewModel get() {
    return provideInstance(classUseCaseProvider, admissionCreateUseCaseProvider);
  }

  public static OnlineAdmissionViewModel provideInstance(
      Provider<IOnlineAdmissionClassUseCase> classUseCaseProvider,
      Provider<IOnlineAdmissionCreateUseCase> admissionCreateUseCaseProvider) {
    // Argument order must match the constructor: the class use case first, then the create use
    // case.
    return new OnlineAdmissionViewModel(classUseCaseProvider.get(), admissionCreateUseCaseProvider.get());
  }

  public static OnlineAdmissionViewModel_Factory create(
      Provider<IOnlineAdmissionClassUseCase> classUseCaseProvider,
      Provider<IOnlineAdmissionCreateUseCase> admissionCreateUseCaseProvider) {
    return new OnlineAdmissionViewModel_Factory(classUseCaseProvider, admissionCreateUseCaseProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both use cases.
   */
  public static OnlineAdmissionViewModel newOnlineAdmissionViewModel(
      IOnlineAdmissionClassUseCase classUseCase,
      IOnlineAdmissionCreateUseCase admissionCreateUseCase) {
    return new OnlineAdmissionViewModel(classUseCase, admissionCreateUseCase);
  }
}
