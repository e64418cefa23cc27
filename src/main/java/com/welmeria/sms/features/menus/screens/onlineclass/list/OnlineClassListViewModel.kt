/*
 * Loads the online class list as soon as it is created and exposes it as a Resource: loading, then
 * success sorted newest first, empty, or error. deleteVirtualClass posts its own loading, success
 * or error wrapped in ViewEvent, and a success carries the deleted id and the server message. Both
 * calls run on the computation scheduler and publish with postValue, and their subscriptions are
 * kept in compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.onlineclass.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.usecase.IOnlineClassDeleteUseCase
import com.welmeria.domain.usecase.IOnlineClassUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.ViewEvent
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnlineClassListViewModel @Inject constructor(
    private val onlineClassUseCase: IOnlineClassUseCase,
    private val onlineClassDeleteUseCase: IOnlineClassDeleteUseCase
) : BaseViewModel() {


    private val _onlineClassState = MutableLiveData<Resource<List<OnlineClass>>>(Resource.none())
    val onlineClassState: LiveData<Resource<List<OnlineClass>>> = _onlineClassState

    private val _refreshState = MutableLiveData<Resource<Boolean>>(Resource.none())
    val refreshingState: LiveData<Resource<Boolean>> = _refreshState


    private val _deleteState =
        MutableLiveData<ViewEvent<Resource<Pair<Long, String>>>>(ViewEvent(Resource.none()))
    val deleteState: LiveData<ViewEvent<Resource<Pair<Long, String>>>> = _deleteState

    /**
     * The first load starts in init, so observers see loading or a result without asking for it.
     */
    init {
        requestVirtualClass()
    }


    fun requestVirtualClass() {
        _onlineClassState.postValue(Resource.loading())
        compositeDisposable.add(onlineClassUseCase.getOnlineClass()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation()).subscribe(Consumer {
                // A null or empty result is shown as empty, not as success.
                if (it.isNullOrEmpty()) {
                    _onlineClassState.postValue(Resource.empty("No online classes available"))
                } else {
                    // Sorted by classDateEnglish in descending order, so the latest class date
                    // comes first.
                    _onlineClassState.postValue(
                        Resource.success(
                            it.sortedByDescending { item -> item.classDateEnglish }
                        )
                    )
                }
            }, Consumer {
                // A NO_CONTENT AppErrorException means there are no classes and is treated like an
                // empty list. Other errors carry their message, or an empty string when there is
                // none.
                if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
                    _onlineClassState.postValue(Resource.empty("No online classes available"))
                } else {
                    _onlineClassState.postValue(Resource.error(it.message ?: ""))
                }
            })
        )

    }

    fun deleteVirtualClass(id: Long) {
        _deleteState.postValue(ViewEvent(Resource.loading()))
        compositeDisposable.add(onlineClassDeleteUseCase.deleteOnlineClass(id)
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe(Consumer {
                // Pairs the id with the message so the screen can tell which class was removed.
                // Errors carry no id.
                _deleteState.postValue(ViewEvent(Resource.success(id to it.message)))
            }, Consumer {
                _deleteState.postValue(
                    ViewEvent(
                        Resource.error(
                            it.message ?: "Could not delete the online class"
                        )
                    )
                )
            })
        )
    }
}
