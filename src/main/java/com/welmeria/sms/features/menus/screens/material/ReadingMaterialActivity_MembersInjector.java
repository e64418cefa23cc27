/*
 * Fills in a ReadingMaterialActivity's dependencies. Its only one is the fragment injector, which
 * it writes through BaseActivity_MembersInjector, so the value lands in the base-activity field
 * and not in a field of this activity.
 */
package com.welmeria.sms.features.menus.screens.material;

import androidx.fragment.app.Fragment;

import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReadingMaterialActivity_MembersInjector implements MembersInjector<ReadingMaterialActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public ReadingMaterialActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> provider) {
        this.fragmentInjectorProvider = provider;
    }

    public static MembersInjector<ReadingMaterialActivity> create(Provider<DispatchingAndroidInjector<Fragment>> provider) {
        return new ReadingMaterialActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ReadingMaterialActivity readingMaterialActivity) {
        // The provider is asked again on every call, so each injected activity gets whatever the
        // provider returns at that moment.
        BaseActivity_MembersInjector.injectFragmentInjector(readingMaterialActivity, this.fragmentInjectorProvider.get());
    }
}
