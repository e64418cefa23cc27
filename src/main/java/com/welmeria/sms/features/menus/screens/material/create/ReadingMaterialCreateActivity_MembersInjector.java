/*
 * Injects three dependencies into a ReadingMaterialCreateActivity. The fragment injector goes
 * through the base-activity helper, and a TokenStore and a ViewModelFactory are written straight
 * into the activity's fields. create wraps the three providers in an instance. injectMembers then
 * takes one value from each provider per call and hands it to the matching static setter, which
 * other code can also call directly with a ready value.
 */
package com.welmeria.sms.features.menus.screens.material.create;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReadingMaterialCreateActivity_MembersInjector implements MembersInjector<ReadingMaterialCreateActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The providers are stored but not resolved, so nothing is fetched until injectMembers runs.
     * The argument order is the same as in create.
     */
    public ReadingMaterialCreateActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<TokenStore> provider2, Provider<ViewModelFactory> provider3) {
        this.fragmentInjectorProvider = provider;
        this.tokenStoreProvider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<ReadingMaterialCreateActivity> create(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<TokenStore> provider2, Provider<ViewModelFactory> provider3) {
        return new ReadingMaterialCreateActivity_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(ReadingMaterialCreateActivity readingMaterialCreateActivity) {
        // The base-class field is set first, then this class's two fields, in the same order the
        // providers were given.
        BaseActivity_MembersInjector.injectFragmentInjector(readingMaterialCreateActivity, this.fragmentInjectorProvider.get());
        injectTokenStore(readingMaterialCreateActivity, this.tokenStoreProvider.get());
        injectViewModelFactory(readingMaterialCreateActivity, this.viewModelFactoryProvider.get());
    }

    /**
     * This is a plain field assignment, so the activity's tokenStore must be visible to this
     * package. A null argument is stored as it is.
     */
    public static void injectTokenStore(ReadingMaterialCreateActivity readingMaterialCreateActivity, TokenStore tokenStore) {
        readingMaterialCreateActivity.tokenStore = tokenStore;
    }

    public static void injectViewModelFactory(ReadingMaterialCreateActivity readingMaterialCreateActivity, ViewModelFactory viewModelFactory) {
        readingMaterialCreateActivity.viewModelFactory = viewModelFactory;
    }
}
