/*
 * Loads school schedules through ISchoolScheduleUseCase and exposes them through books() and
 * refreshing(). Construction marks refreshing as none and starts the first load. requestBooks
 * drives the list stream through loading, success or error. fetchBooks reports progress and
 * failure on refreshing and writes the list only when data arrives. Unlike the class routine view
 * model, any successful result is posted as success, even an empty list.
 */
package com.welmeria.sms.features.menus.screens.schedules.school

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.SchoolSchedule
import com.welmeria.domain.usecase.ISchoolScheduleUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class SchoolScheduleViewModel @Inject constructor(
    private val schoolScheduleUseCase: ISchoolScheduleUseCase,
) : BaseViewModel() {

    private val refreshing = MutableLiveData<Resource<Boolean>>()
    fun refreshing(): LiveData<Resource<Boolean>> = refreshing

    private val schoolSchedules = MutableLiveData<Resource<List<SchoolSchedule>>>()
    fun books(): LiveData<Resource<List<SchoolSchedule>>> = schoolSchedules

    init {
        refreshing.postValue(Resource.none())
        requestBooks()
    }

    fun requestBooks() {
        schoolSchedules.postValue(Resource.loading())

        compositeDisposable.add(
            schoolScheduleUseCase.getSchoolSchedules()
                .subscribe({
                    schoolSchedules.postValue(Resource.success(it))
                }, {
                    // A NO_CONTENT AppErrorException still posts an error; it differs only in the
                    // fallback text when the exception has no message.
                    if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT)
                        schoolSchedules.postValue(Resource.error(it.message ?: "No school schedules available"))
                    else
                        schoolSchedules.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun fetchBooks() {
        refreshing.postValue(Resource.loading())

        compositeDisposable.add(
            schoolScheduleUseCase.getSchoolSchedules()
                .subscribe({
                    // The list is posted before refresh success, so the spinner stops after the
                    // new data is queued.
                    schoolSchedules.postValue(Resource.success(it))
                    refreshing.postValue(Resource.success(true))

                }, {
                    // A failed refresh leaves schoolSchedules as it was; only the refreshing
                    // stream carries the message.
                    refreshing.postValue(Resource.error(it.message ?: ""))
                })
        )
    }
}
