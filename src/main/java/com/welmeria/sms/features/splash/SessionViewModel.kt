/*
 * Exposes the current session to observers as a LiveData of Resource states that starts at loading
 * and settles on success or error. Construction posts loading and then subscribes to the session
 * use case at once. Each emission becomes success when the optional holds a session and an error
 * with a fixed message when it is empty. A failed stream becomes an error carrying the throwable's
 * message. The subscription is kept in the base class's compositeDisposable.
 */
package com.welmeria.sms.features.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.usecase.ISessionUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [BaseViewModel] that controls the session.
 * This class is responsible to provide session details
 * @param sessionUseCase A instance of [ISessionUseCase]
 */
@Singleton
class SessionViewModel @Inject constructor(
        private val sessionUseCase: ISessionUseCase
) : BaseViewModel() {

    /**
     * Only this class posts to the mutable holder, and observers get the read-only session view of
     * it.
     */
    private val mutableSession = MutableLiveData<Resource<SessionEntity>>()
    val session: LiveData<Resource<SessionEntity>> = mutableSession

    init {
        // postValue hands the value to the main thread later, so if several values are posted
        // before it runs, observers may see only the latest one.
        mutableSession.postValue(Resource.loading())
        requestSession()
    }

    /**
     * Request show session
     */
    fun requestSession() {
        // The disposable goes into the base class's compositeDisposable rather than being dropped,
        // so the subscription stays held.
        compositeDisposable.add(
                sessionUseCase.getSession()
                        .subscribe(
                                { sessionOptional ->
                                    if (sessionOptional.isPresent) {
                                        // The session is taken out of the optional and wrapped in
                                        // the success resource.
                                        mutableSession.postValue(Resource.success(sessionOptional.get()))
                                    } else {
                                        // An empty optional counts as an error, not as a success
                                        // without data.
                                        mutableSession.postValue(Resource.error("No session found, please try again later"))
                                    }
                                },
                                { error ->
                                    Logger.debug("SessionViewModel: requestSession(), Error ${error.message}")
                                    // A null throwable message becomes an empty error string.
                                    mutableSession.postValue(Resource.error(error.message ?: ""))
                                }
                        )
        )
    }
}
