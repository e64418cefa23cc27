/*
 * Sends a create or update request for a virtual class and exposes the result as a single LiveData
 * of Resource<String>. It moves from none to loading, then to success with the server message or
 * to an error. The create fragment observes this state to show its dialogs.
 */
package com.welmeria.sms.features.menus.screens.virtualclass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.usecase.IVirtualClassCreateUseCase
import com.welmeria.domain.usecase.IVirtualClassUpdateUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VirtualClassViewModel @Inject constructor(
    private val virtualClassCreateUserCase: IVirtualClassCreateUseCase,
    private val virtualClassUpdateUseCase: IVirtualClassUpdateUseCase
) : BaseViewModel() {

    private val virtualClassCreateState = MutableLiveData<Resource<String>>(Resource.none())
    fun createVirtualClassState(): LiveData<Resource<String>> = virtualClassCreateState

    /**
     * A non-null id sends an update for that id, and a null id creates a new class. postValue is
     * used because the callbacks run on a background scheduler.
     */
    fun createVirtualClass(id: Long? = null, params: VirtualClassCreateParams) {
        virtualClassCreateState.postValue(Resource.loading())
        val request = if (id != null) {
             virtualClassUpdateUseCase.updateVirtualClass(id, params)
        } else {
            virtualClassCreateUserCase.createVirtualClass(params)
        }

        request
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                virtualClassCreateState.postValue(Resource.success(it.message))
            }, {
                // If the throwable has no message, the fallback wording depends on the same id
                // check as the request.
                virtualClassCreateState.postValue(Resource.error(it.message ?: "Could not ${if (id != null) "update" else "create"} virtual class"))
            }).let {
                compositeDisposable.add(it)
            }
    }
}
