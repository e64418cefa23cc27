/*
 * Loads leave applications through the use case and publishes them as Resource LiveData for the
 * list screen. Construction posts none to refresh and starts the first fetch.
 */
package com.welmeria.sms.features.menus.screens.leave.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.usecase.ILeaveApplicationUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeaveRequestViewModel @Inject constructor(
    private val leaveApplicationUseCase: ILeaveApplicationUseCase,
) : BaseViewModel() {

    private val leaveApplication = MutableLiveData<Resource<List<LeaveApplication>>>()
    private val refresh = MutableLiveData<Resource<Boolean>>()

    init {
        refresh.postValue(Resource.none())
        fetchLeaveRequests()
    }


    fun fetchLeaveRequests() {
        // Each fetch first posts loading, then a success, empty or error result.
        leaveApplication.postValue(Resource.loading())
        compositeDisposable.add(
            leaveApplicationUseCase.getLeaveRequest()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    when {
                        it.isNullOrEmpty() ->
                            leaveApplication.postValue(Resource.empty("No Leave requests available"))
                        else -> leaveApplication.postValue(Resource.success(it))
                    }
                }, {
                    // A NO_CONTENT failure is reported as empty, like a null or empty list; any
                    // other failure becomes an error, with an empty message if it has none.
                    if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
                        leaveApplication.postValue(Resource.empty(it.message ?: "No leave requests available"))
                    } else {
                        leaveApplication.postValue(Resource.error(it.message ?: ""))
                    }
                })
        )
    }


    fun refreshing(): LiveData<Resource<Boolean>> {
        return refresh
    }


    fun leaveApplications(): LiveData<Resource<List<LeaveApplication>>> {
        return leaveApplication
    }



}
