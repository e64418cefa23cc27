/*
 * Builds ReadingMaterialCreateViewModel objects from three use-case providers: file upload,
 * reading-material update and reading-material create. get resolves each provider and passes the
 * results to the constructor in that order, so each call yields a new view model. create builds
 * the factory itself, and newReadingMaterialCreateViewModel skips the providers when the three use
 * cases are already at hand.
 */
package com.welmeria.sms.features.menus.screens.material.create;

import com.welmeria.domain.usecase.IFileUploadUseCase;
import com.welmeria.domain.usecase.IReadingMaterialCreateUseCase;
import com.welmeria.domain.usecase.IReadingMaterialUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingMaterialCreateViewModel_Factory implements Factory<ReadingMaterialCreateViewModel> {
    /**
     * Holds the provider of the create use case, filled from the third constructor argument.
     */
    private final Provider<IReadingMaterialCreateUseCase> readingMaterialCreateViewModelProvider;
    private final Provider<IReadingMaterialUpdateUseCase> readingMaterialUpdateUseCaseProvider;
    private final Provider<IFileUploadUseCase> uploadFileUseCaseProvider;

    /**
     * The arguments come in the order upload, update, create, which differs from the field order
     * above. provideInstance, create and the view model constructor all use this same order, so
     * swapping any two would hand a use case to the wrong parameter.
     */
    public ReadingMaterialCreateViewModel_Factory(Provider<IFileUploadUseCase> provider, Provider<IReadingMaterialUpdateUseCase> provider2, Provider<IReadingMaterialCreateUseCase> provider3) {
        this.uploadFileUseCaseProvider = provider;
        this.readingMaterialUpdateUseCaseProvider = provider2;
        this.readingMaterialCreateViewModelProvider = provider3;
    }

    @Override
    public ReadingMaterialCreateViewModel get() {
        return provideInstance(this.uploadFileUseCaseProvider, this.readingMaterialUpdateUseCaseProvider, this.readingMaterialCreateViewModelProvider);
    }

    public static ReadingMaterialCreateViewModel provideInstance(Provider<IFileUploadUseCase> provider, Provider<IReadingMaterialUpdateUseCase> provider2, Provider<IReadingMaterialCreateUseCase> provider3) {
        // Each provider is asked once per view model, in argument order, and a new
        // ReadingMaterialCreateViewModel is built on every call.
        return new ReadingMaterialCreateViewModel(provider.get(), provider2.get(), provider3.get());
    }

    public static ReadingMaterialCreateViewModel_Factory create(Provider<IFileUploadUseCase> provider, Provider<IReadingMaterialUpdateUseCase> provider2, Provider<IReadingMaterialCreateUseCase> provider3) {
        return new ReadingMaterialCreateViewModel_Factory(provider, provider2, provider3);
    }

    public static ReadingMaterialCreateViewModel newReadingMaterialCreateViewModel(IFileUploadUseCase iFileUploadUseCase, IReadingMaterialUpdateUseCase iReadingMaterialUpdateUseCase, IReadingMaterialCreateUseCase iReadingMaterialCreateUseCase) {
        return new ReadingMaterialCreateViewModel(iFileUploadUseCase, iReadingMaterialUpdateUseCase, iReadingMaterialCreateUseCase);
    }
}
