/*
 * Loads the active user's profile and runs sign-out, publishing each through LiveData as a
 * Resource. Each stream starts at none, becomes loading when requested, then success or error from
 * its Rx subscription; the profile request starts from init. Subscriptions go into the inherited
 * compositeDisposable.
 */
package com.welmeria.sms.features.dashboard.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.annimon.stream.Optional
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.IProfileUseCase
import com.welmeria.domain.usecase.ISignOutUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UserViewModel @Inject constructor(
    private val profileUseCase: IProfileUseCase,
    private val logoutUseCase: ISignOutUseCase
) : BaseViewModel() {

    /**
     * Seeded with none so observers receive a value before the first request completes.
     */
    private val activeUserData: MutableLiveData<Resource<Profile>> = MutableLiveData(Resource.none<Profile>())
    private val logoutStateData: MutableLiveData<Resource<String>> = MutableLiveData(Resource.none<String>())

    init {
        requestActiveUser()
    }

    /**
     * Exposed as read-only LiveData so only this class can post states.
     */
    fun activeUser(): LiveData<Resource<Profile>> {
        return activeUserData
    }

    fun logoutState(): LiveData<Resource<String>> {
        return logoutStateData
    }

    fun requestActiveUser() {
        // postValue is used here and in the callbacks because results arrive on an io thread,
        // where setValue is not allowed.
        activeUserData.postValue(Resource.loading<Profile>())

        // A failure with a null message is posted as an error with an empty string.
        val disposable = profileUseCase.getActiveUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer<Optional<Profile>> { optional ->
                    // The posted resource carries the Optional wrapper as delivered by the use case
                    @Suppress("UNCHECKED_CAST")
                    activeUserData.postValue(Resource.success<Any>(optional) as Resource<Profile>)
                },
                Consumer { error -> activeUserData.postValue(Resource.error(error.message ?: "")) }
            )
        compositeDisposable.add(disposable)
    }

    fun logout() {
        logoutStateData.postValue(Resource.loading<String>())
        // Success posts the returned Response's message; failure is handled as in
        // requestActiveUser.
        val disposable = logoutUseCase.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                Consumer<Response> { response -> logoutStateData.postValue(Resource.success(response.message)) },
                Consumer { error -> logoutStateData.postValue(Resource.error(error.message ?: "")) }
            )
        compositeDisposable.add(disposable)
    }
}
