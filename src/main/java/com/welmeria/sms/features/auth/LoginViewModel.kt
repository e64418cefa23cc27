/*
 * Turns a sign-in request into a sequence of Resource states for LoginActivity: None at start,
 * Loading when login is called, then Success with the SessionEntity or Error with a message. The
 * use-case call is observed on the computation scheduler, so every update goes through postValue,
 * which may be called off the main thread.
 */
package com.welmeria.sms.features.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.usecase.ISignInUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginViewModel @Inject constructor(
        private val userUseCase: ISignInUseCase
) : BaseViewModel() {

    private val loginStatus = MutableLiveData<Resource<SessionEntity>>()

    init {
        loginStatus.postValue(Resource.none())
    }

    fun login(username: String, password: String, fcmToken: String) {
        // Posted before subscribing so the observer sees Loading first; the subscription is kept
        // in compositeDisposable from BaseViewModel.
        loginStatus.postValue(Resource.loading())
        compositeDisposable.add(
                userUseCase
                        .login(
                                LoginParams(
                                        username = username,
                                        password = password,
                                        fcmKey = fcmToken
                                )
                        )
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .subscribe({
                            loginStatus.postValue(Resource.success(it))
                        }, {
                            // A throwable with a null message falls back to the fixed credentials
                            // text.
                            loginStatus.postValue(
                                    Resource.error(
                                            it.message
                                                    ?: "Login credentials didn't match, please try again later"
                                    )
                            )
                        })

        )
    }

    fun loginStatus(): LiveData<Resource<SessionEntity>> {
        return loginStatus
    }

    private fun clear() {
        loginStatus.postValue(Resource.none())
    }

    /**
     * Resets the status to None when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        clear()
    }
}
