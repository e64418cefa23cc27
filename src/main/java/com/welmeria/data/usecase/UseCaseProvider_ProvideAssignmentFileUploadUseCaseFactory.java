/*
 * Produces an IFileUploadUseCase from a FileUploadRepository by calling
 * UseCaseProvider.provideAssignmentFileUploadUseCase. get() passes through provideInstance, which
 * resolves the repository and calls the proxy, and the proxy enforces a non-null result. The class
 * and module method are named for assignments, while the types involved are the general file
 * upload repository and use case.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.FileUploadRepository;
import com.welmeria.domain.usecase.IFileUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentFileUploadUseCaseFactory implements Factory<IFileUploadUseCase> {
  private final UseCaseProvider module;

  /**
   * Provider of the file upload repository, resolved at each get().
   */
  private final Provider<FileUploadRepository> repositoryProvider;

  public UseCaseProvider_ProvideAssignmentFileUploadUseCaseFactory(UseCaseProvider module,
      Provider<FileUploadRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IFileUploadUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static IFileUploadUseCase provideInstance(UseCaseProvider module,
      Provider<FileUploadRepository> repositoryProvider) {
    // The repository is resolved before the module runs, so any error in building it surfaces from
    // this call.
    return proxyProvideAssignmentFileUploadUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentFileUploadUseCaseFactory create(
      UseCaseProvider module, Provider<FileUploadRepository> repositoryProvider) {
    // Only stores the module and provider; nothing is resolved here.
    return new UseCaseProvider_ProvideAssignmentFileUploadUseCaseFactory(module, repositoryProvider);
  }

  public static IFileUploadUseCase proxyProvideAssignmentFileUploadUseCase(UseCaseProvider instance,
      FileUploadRepository repository) {
    // A null use case becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAssignmentFileUploadUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
