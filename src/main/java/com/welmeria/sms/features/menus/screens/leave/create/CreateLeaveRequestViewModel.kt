/*
 * Submits a leave application through the injected use case on a computation thread and publishes
 * its progress as a Resource that callers observe through createVirtualClassState, moving from
 * none to loading, then to success carrying the response message or to error.
 */
package com.welmeria.sms.features.menus.screens.leave.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.params.LeaveApplicationParams
import com.welmeria.domain.usecase.ILeaveApplicationCreateUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CreateLeaveRequestViewModel @Inject constructor(private val leaveApplicationUseCase: ILeaveApplicationCreateUseCase): BaseViewModel(){
    /**
     * Starts at none so observers see an idle state before any submission.
     */
    private val virtualClassCreateState= MutableLiveData<Resource<String>>(Resource.none())
    fun createLeaveApplication(params: LeaveApplicationParams){
        // postValue is used because the success and error results are also posted from computation
        // threads.
        this.virtualClassCreateState.postValue(Resource.loading())
        // If the throwable has no message, the error state carries a fixed fallback text instead.
        compositeDisposable.add(leaveApplicationUseCase.createLeaveRequest(params = params)
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe
            ({request->
                this.virtualClassCreateState.postValue(Resource.success(request.message))
            },{throwable->
                virtualClassCreateState.postValue(Resource.error(throwable.message?:"Could not create leave application"))
            })
        )
    }
    /**
     * Exposed as LiveData so observers cannot post states themselves.
     */
    fun createVirtualClassState():LiveData<Resource<String>>{
        return this.virtualClassCreateState
    }
}
