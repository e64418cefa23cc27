/*
 * Runs a leave application status change through the use case and exposes its progress as a
 * Resource in LiveData. applicationStatus starts as none, becomes loading when changeStatus is
 * called, then success with the Response or error with the exception's message.
 */
package com.welmeria.sms.features.menus.screens.leave.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.ILeaveApplicationStatusChangeUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeaveApplicationChangeStatusViewModel @Inject constructor(
    private val leaveApplicationChangeStatusUseCase: ILeaveApplicationStatusChangeUseCase
) : BaseViewModel() {

    private val _applicationStatus = MutableLiveData<Resource<Response>>(Resource.none())
    val applicationStatus: LiveData<Resource<Response>>
        get() = _applicationStatus


    /**
     * Subscription and callbacks both run on the computation scheduler, so results are published
     * with postValue, which can be called off the main thread.
     */
    fun changeStatus(applicationId: Long, status: LeaveApplicationStatus) {
        _applicationStatus.postValue(Resource.loading())
        compositeDisposable.add(leaveApplicationChangeStatusUseCase
            .changeStatus(applicationId, status)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe({ response ->
                _applicationStatus.postValue(Resource.success(response))
            }, { exception ->
                Logger.debug("LeaveApplicationChangeStatusViewModel: changeStatus(), ${exception.message}", exception)
                // An exception without a message produces an error with an empty message.
                _applicationStatus.postValue(Resource.error(exception.message ?: ""))
            }))
    }


}
