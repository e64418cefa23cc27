/*
 * Builds ReadingMaterialViewModel objects from a reading-material use case and a delete use case.
 * get forwards both stored providers to provideInstance. That method resolves each once and calls
 * the constructor with the reading-material use case first and the delete use case second. create
 * and newReadingMaterialViewModel reach the same constructor from providers or from ready values.
 */
package com.welmeria.sms.features.menus.screens.material.list;

import com.welmeria.domain.usecase.IReadingMaterialDeleteUseCase;
import com.welmeria.domain.usecase.IReadingMaterialUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingMaterialViewModel_Factory implements Factory<ReadingMaterialViewModel> {
    private final Provider<IReadingMaterialDeleteUseCase> readingMaterialDeleteUseCaseProvider;
    private final Provider<IReadingMaterialUseCase> readingMaterialUseCaseProvider;

    /**
     * The constructor takes the reading-material use case first and the delete use case second,
     * the reverse of the field declarations. It matches the order used by create and the view
     * model constructor.
     */
    public ReadingMaterialViewModel_Factory(Provider<IReadingMaterialUseCase> provider, Provider<IReadingMaterialDeleteUseCase> provider2) {
        this.readingMaterialUseCaseProvider = provider;
        this.readingMaterialDeleteUseCaseProvider = provider2;
    }

    @Override
    public ReadingMaterialViewModel get() {
        return provideInstance(this.readingMaterialUseCaseProvider, this.readingMaterialDeleteUseCaseProvider);
    }

    public static ReadingMaterialViewModel provideInstance(Provider<IReadingMaterialUseCase> provider, Provider<IReadingMaterialDeleteUseCase> provider2) {
        // Both providers are resolved on each call, and a new view model is returned each time.
        return new ReadingMaterialViewModel(provider.get(), provider2.get());
    }

    public static ReadingMaterialViewModel_Factory create(Provider<IReadingMaterialUseCase> provider, Provider<IReadingMaterialDeleteUseCase> provider2) {
        return new ReadingMaterialViewModel_Factory(provider, provider2);
    }

    public static ReadingMaterialViewModel newReadingMaterialViewModel(IReadingMaterialUseCase iReadingMaterialUseCase, IReadingMaterialDeleteUseCase iReadingMaterialDeleteUseCase) {
        return new ReadingMaterialViewModel(iReadingMaterialUseCase, iReadingMaterialDeleteUseCase);
    }
}
