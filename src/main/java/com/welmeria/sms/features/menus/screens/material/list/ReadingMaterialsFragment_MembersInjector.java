/*
 * Sets the TokenStore and ViewModelFactory fields of a ReadingMaterialsFragment. Unlike the
 * activity injectors it writes no fragment injector. injectMembers takes one value from each
 * provider per call and passes it to the static setters, which can also be used on their own.
 */
package com.welmeria.sms.features.menus.screens.material.list;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingMaterialsFragment_MembersInjector implements MembersInjector<ReadingMaterialsFragment> {
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ReadingMaterialsFragment_MembersInjector(Provider<TokenStore> provider, Provider<ViewModelFactory> provider2) {
        this.tokenStoreProvider = provider;
        this.viewModelFactoryProvider = provider2;
    }

    public static MembersInjector<ReadingMaterialsFragment> create(Provider<TokenStore> provider, Provider<ViewModelFactory> provider2) {
        return new ReadingMaterialsFragment_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(ReadingMaterialsFragment readingMaterialsFragment) {
        // The TokenStore is set before the factory. Both providers are queried on every call, so
        // injecting the same fragment twice looks both values up again.
        injectTokenStore(readingMaterialsFragment, this.tokenStoreProvider.get());
        injectViewModelFactory(readingMaterialsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Plain field assignment, so the fragment's field must be reachable from this package. A null
     * value is stored unchanged.
     */
    public static void injectTokenStore(ReadingMaterialsFragment readingMaterialsFragment, TokenStore tokenStore) {
        readingMaterialsFragment.tokenStore = tokenStore;
    }

    public static void injectViewModelFactory(ReadingMaterialsFragment readingMaterialsFragment, ViewModelFactory viewModelFactory) {
        readingMaterialsFragment.viewModelFactory = viewModelFactory;
    }
}
