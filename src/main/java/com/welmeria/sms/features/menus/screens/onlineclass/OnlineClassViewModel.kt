/*
 * Submits the online class form. A null id creates a new class, any other id updates that class,
 * and both report through one LiveData of Resource that holds the server message. The state starts
 * as none, becomes loading on each call, then becomes success or error when the use case's
 * observable answers on the computation scheduler.
 */
package com.welmeria.sms.features.menus.screens.onlineclass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.usecase.IOnlineClassCreateUseCase
import com.welmeria.domain.usecase.IOnlineClassUpdateUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnlineClassViewModel @Inject constructor(
    private val onlineClassCreateUseCase: IOnlineClassCreateUseCase,
    private val onlineClassUpdateUseCase: IOnlineClassUpdateUseCase
) : BaseViewModel() {

    /**
     * postValue is used throughout because results arrive on a background thread.
     */
    private val _onlineClassCreateState = MutableLiveData<Resource<String>>(Resource.none())
    val createOnlineClassState: LiveData<Resource<String>> = _onlineClassCreateState

    fun createOnlineClass(id: Long? = null, params: OnlineClassCreateParams) {
        // Posted before subscribing, so observers see loading before any result.
        _onlineClassCreateState.postValue(Resource.loading())
        val onlineClassObservable = when (id) {
            null -> {
                onlineClassCreateUseCase.createOnlineClass(params)
            }
            else -> {
                onlineClassUpdateUseCase.updateOnlineClass(id, params)
            }
        }
        compositeDisposable.add(onlineClassObservable
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe(Consumer {
                _onlineClassCreateState.postValue(Resource.success(it.message))
            }, Consumer {
                // Falls back to fixed text when the throwable has no message.
                _onlineClassCreateState.postValue(
                    Resource.error(it.message ?: "Could not create online class")
                )
            }))
    }

}
