/*
 * Backs the form that takes attendance, with two separate streams. One loads the existing
 * attendance for AttendanceRequestParams in the same way as the list screen: setParams posts, the
 * mediator requests on each delivered value, and refresh repeats the last one. The other submits
 * an AttendanceCreateParams through createAttendance and publishes the server's message string as
 * the result. The two share only the base class's compositeDisposable, so a submission does not
 * reload the list.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.params.AttendanceCreateParams
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.domain.usecase.IAttendanceCreateUseCase
import com.welmeria.domain.usecase.IAttendanceUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AttendanceCreateViewModel @Inject constructor(
        private val attendanceUseCase: IAttendanceUseCase,
        private val attendanceCreateUseCase: IAttendanceCreateUseCase
) : BaseViewModel() {

    private val _attendanceStatus = MediatorLiveData<Resource<List<Attendance>>>()
    /**
     * Holds the state of the last submission; its value doubles as the guard against new
     * submissions while one is loading.
     */
    private val _attendanceCreateStatus = MediatorLiveData<Resource<String>>()
    private val params = MutableLiveData<AttendanceRequestParams>()

    init {
        _attendanceStatus.addSource(params) {
            it ?: return@addSource
            requestAssignments(it)
        }
    }

    fun createAttendanceStatus(): LiveData<Resource<String>>
            = _attendanceCreateStatus

    fun createAttendance(params: AttendanceCreateParams) {
        // The guard reads the stored value, and a call made while that value is loading returns
        // without sending anything.
        if (_attendanceCreateStatus.value?.isLoading() == true) {
            return
        }

        _attendanceCreateStatus.postValue(Resource.loading())
        compositeDisposable.add(
                attendanceCreateUseCase.createAttendance(params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({
                            // Success carries the response's message text, not the created
                            // records.
                            _attendanceCreateStatus.postValue(Resource.success(it.message))
                        }, {
                            Logger.debug("AssignmentViewModel: requestAssignment(), ${it.message}", it)
                            // A failed submission is logged and published as an error with its
                            // message, or an empty string.
                            _attendanceCreateStatus.postValue(Resource.error(it.message ?: ""))
                        })
        )
    }

    /**
     * Like the other loaders, this runs only while attendance() is observed, and null parameters
     * are skipped.
     */
    private fun requestAssignments(params: AttendanceRequestParams) {
        _attendanceStatus.postValue(Resource.loading())
        compositeDisposable.add(
                attendanceUseCase.getAttendance(params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({
                            if (it == null
                                    || it.isEmpty()) {
                                _attendanceStatus.postValue(Resource.empty("No attendance available"))
                            } else {
                                _attendanceStatus.postValue(Resource.success(it))
                            }
                        }, {
                            // An HTTP 403 from the server counts as an empty state with the
                            // server's message, or an empty string, rather than as an error. Every
                            // failure is logged after its state is posted.
                            if (it is AppErrorException
                                    && it.code == 403) {
                                _attendanceStatus.postValue(Resource.empty(it.message ?: ""))
                            } else {
                                _attendanceStatus.postValue(Resource.error(it.message ?: ""))
                            }
                            Logger.debug("AssignmentViewModel: requestAssignment(), ${it.message}", it)
                        })
        )
    }

    /**
     * Does nothing until setParams has delivered a value.
     */
    fun refresh() {
        params.value?.let {
            requestAssignments(it)
        }
    }

    /**
     * Posting lets callers on any thread set the parameters; values posted before delivery
     * collapse into the last one.
     */
    fun setParams(params: AttendanceRequestParams) {
        this.params.postValue(params)
    }

    fun attendance(): LiveData<Resource<List<Attendance>>> {
        return _attendanceStatus
    }
}
