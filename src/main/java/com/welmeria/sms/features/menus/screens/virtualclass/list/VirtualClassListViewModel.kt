/*
 * Loads the list of virtual classes and deletes one by id, exposing each result as LiveData of
 * Resource. Loading starts as soon as the view model is created. The list state ends as empty,
 * success or error. Delete results are wrapped in ViewEvent and carry the deleted id.
 */
package com.welmeria.sms.features.menus.screens.virtualclass.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.usecase.IVirtualClassDeleteUseCase
import com.welmeria.domain.usecase.IVirtualClassUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.ViewEvent
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VirtualClassListViewModel @Inject constructor(
    private val virtualClassUseCase: IVirtualClassUseCase,
    private val virtualClassDeleteUseCase: IVirtualClassDeleteUseCase
) : BaseViewModel() {

    private val _virtualClassState = MutableLiveData<Resource<List<VirtualClass>>>(Resource.none())
    val virtualClassState: LiveData<Resource<List<VirtualClass>>> get() = _virtualClassState

    private val _refreshState = MutableLiveData<Resource<Boolean>>(Resource.none())
    val refreshingState: LiveData<Resource<Boolean>> get() = _refreshState

    private val _deleteState = MutableLiveData<ViewEvent<Resource<Pair<Long, String>>>>(ViewEvent(Resource.none()))
    val deleteState: LiveData<ViewEvent<Resource<Pair<Long, String>>>> get() = _deleteState

    /**
     * Runs the first load at construction, so observers of virtualClassState get loading before
     * they trigger anything.
     */
    init {
        requestVirtualClass()
    }

    fun requestVirtualClass() {
        _virtualClassState.postValue(Resource.loading())
        virtualClassUseCase
            .getVirtualClass()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // A null or empty response becomes the empty state, not success with no items.
                // Otherwise items are sorted with the largest created value first.
                if (it.isNullOrEmpty()) {
                    _virtualClassState.postValue(Resource.empty("No virtual classes available"))
                } else {
                    _virtualClassState.postValue(Resource.success(it.sortedByDescending { virtualClass -> virtualClass.created }))
                }
            }, {
                // A NO_CONTENT error counts as an empty list, with slightly different wording;
                // every other error passes its message through, or an empty string when it has
                // none.
                if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
                    _virtualClassState.postValue(Resource.empty("No online classes available"))
                } else {
                    _virtualClassState.postValue(Resource.error(it.message ?: ""))
                }
            }).let {
                compositeDisposable.add(it)
            }
    }

    fun deleteVirtualClass(id: Long) {
        _deleteState.postValue(ViewEvent(Resource.loading()))
        virtualClassDeleteUseCase
            .deleteVirtualClass(id)
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // On success the result pairs the deleted id with the server message, so the
                // observer knows which row to remove.
                _deleteState.postValue(ViewEvent(Resource.success(id to it.message)))
            }, {
                _deleteState.postValue(ViewEvent(Resource.error(it.message ?: "Could not delete the virtual class")))
            }).let {
                compositeDisposable.add(it)
            }
    }
}
