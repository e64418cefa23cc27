/*
 * Injects a MessageConversationActivity with three values: the fragment injector, a TokenStore and
 * a ViewModelFactory. The fragment injector is routed through BaseActivity_MembersInjector into
 * the base-activity field. The other two are written straight into this activity's fields by the
 * static setters. create packs the three providers into an instance, and injectMembers draws one
 * value from each on every call.
 */
package com.welmeria.sms.features.menus.screens.message.conversation;

import androidx.fragment.app.Fragment;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;
import com.welmeria.sms.core.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessageConversationActivity_MembersInjector implements MembersInjector<MessageConversationActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Providers are kept unresolved until injectMembers runs. The parameter order of fragment
     * injector, token store and factory matches create.
     */
    public MessageConversationActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<TokenStore> provider2, Provider<ViewModelFactory> provider3) {
        this.fragmentInjectorProvider = provider;
        this.tokenStoreProvider = provider2;
        this.viewModelFactoryProvider = provider3;
    }

    public static MembersInjector<MessageConversationActivity> create(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<TokenStore> provider2, Provider<ViewModelFactory> provider3) {
        return new MessageConversationActivity_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(MessageConversationActivity messageConversationActivity) {
        // The base-class field is filled first, then the TokenStore, then the ViewModelFactory.
        // Each provider is asked once per injection.
        BaseActivity_MembersInjector.injectFragmentInjector(messageConversationActivity, this.fragmentInjectorProvider.get());
        injectTokenStore(messageConversationActivity, this.tokenStoreProvider.get());
        injectViewModelFactory(messageConversationActivity, this.viewModelFactoryProvider.get());
    }

    /**
     * Both setters are public and static, so a caller can set one field on its own without the
     * providers. The value, null included, is assigned as it is.
     */
    public static void injectTokenStore(MessageConversationActivity messageConversationActivity, TokenStore tokenStore) {
        messageConversationActivity.tokenStore = tokenStore;
    }

    public static void injectViewModelFactory(MessageConversationActivity messageConversationActivity, ViewModelFactory viewModelFactory) {
        messageConversationActivity.viewModelFactory = viewModelFactory;
    }
}
