/*
 * Loads a student's attendance for a set of search parameters and publishes each stage as a
 * Resource. setParams posts into _params, the mediator set up in init hears each delivered value
 * and calls requestAssignments, and that posts loading followed by success, empty or error from
 * the use case stream. refresh reruns the search with the last delivered parameters.
 */
package com.welmeria.sms.features.menus.screens.attendance.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.params.AttendanceSearchRequestParams
import com.welmeria.domain.usecase.ISearchAttendanceUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StudentAttendanceViewModel @Inject constructor(private val attendanceUseCase: ISearchAttendanceUseCase) : BaseViewModel() {

    private val _attendanceStatus = MediatorLiveData<Resource<List<Attendances>>>()
    private val _params = MutableLiveData<AttendanceSearchRequestParams>()

    val attendance: LiveData<Resource<List<Attendances>>>
        get() = _attendanceStatus

    val params: LiveData<AttendanceSearchRequestParams>
        get() = _params

    init {
        // A MediatorLiveData only forwards source changes while it has an active observer, so no
        // search starts until something observes attendance; null parameters are skipped.
        _attendanceStatus.addSource(_params) {
            it ?: return@addSource

            requestAssignments(it)
        }
    }

    private fun requestAssignments(params: AttendanceSearchRequestParams) {
        _attendanceStatus.postValue(Resource.loading())
        compositeDisposable.add(
                attendanceUseCase.getAttendance(params)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({
                            // A null or empty list is published as an empty state with a fixed
                            // message, not as a success with no rows.
                            if (it == null
                                    || it.isEmpty()) {
                                _attendanceStatus.postValue(Resource.empty("No attendance available"))
                            } else {
                                _attendanceStatus.postValue(Resource.success(it))
                            }
                        }, {
                            // Failures are logged and become an error state, with a null message
                            // sent as an empty string.
                            Logger.debug("AssignmentViewModel: requestAssignment(), ${it.message}", it)
                            _attendanceStatus.postValue(Resource.error(it.message ?: ""))
                        })
        )
    }

    /**
     * Does nothing until a parameter value has been delivered; because setParams posts, that value
     * appears only after the main thread runs the post.
     */
    fun refresh() {
        _params.value?.let {
            requestAssignments(it)
        }
    }

    fun setParams(params: AttendanceSearchRequestParams) {
        _params.postValue(params)
    }
}
