/*
 * Fetches a class section's attendance for the teacher screen and publishes it as a Resource list.
 * setParams posts AttendanceRequestParams, the mediator built in init requests on each delivered
 * value, and refresh repeats the last one. The fragment reads the result through attendance().
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.domain.usecase.IAttendanceUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AttendanceViewModel @Inject constructor(private val attendanceUseCase : IAttendanceUseCase) : BaseViewModel() {

    private val _attendanceStatus = MediatorLiveData<Resource<List<Attendance>>>()
    private val params = MutableLiveData<AttendanceRequestParams>()

    init {
        // Searches start only while attendance() has an active observer, and null parameters are
        // ignored.
        _attendanceStatus.addSource(params) {
            it ?: return@addSource
            requestAssignments(it)
        }
    }

    private fun requestAssignments(params: AttendanceRequestParams) {
        _attendanceStatus.postValue(Resource.loading())
        compositeDisposable.add(
                attendanceUseCase.getAttendance(params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({
                            // A null or empty list becomes an empty state with a fixed message.
                            if (it == null
                                    || it.isEmpty()) {
                                _attendanceStatus.postValue(Resource.empty("No attendance available"))
                            } else {
                                _attendanceStatus.postValue(Resource.success(it))
                            }
                        }, {
                            // A server answer of kind NO_CONTENT is shown as "no attendance",
                            // using the exception's message when it has one, rather than as a
                            // failure with a retry button; any other throwable becomes an error
                            // with its message, or an empty string.
                            if (it is AppErrorException
                                    && it.kind == AppErrorException.Kind.NO_CONTENT) {
                                _attendanceStatus.postValue(Resource.empty(it.message ?: "No attendance available"))
                            } else {
                                _attendanceStatus.postValue(Resource.error(it.message ?: ""))
                            }
                        })
        )
    }

    /**
     * This is a no-op until a posted parameter value has reached the main thread.
     */
    fun refresh() {
        params.value?.let {
            requestAssignments(it)
        }
    }

    fun setParams(params: AttendanceRequestParams) {
        this.params.postValue(params)
    }

    fun attendance(): LiveData<Resource<List<Attendance>>> {
        return _attendanceStatus
    }
}
