/*
 * Loads class routines through the injected use case and exposes them as Resource-wrapped
 * LiveData, with a second stream, refreshing, for pull-to-refresh progress. Construction marks
 * refreshing as none and starts the first load. requestBooks moves the list stream through
 * loading, then empty, success or error. fetchBooks reports its progress and failure only on
 * refreshing and writes the list only when data arrives. Each subscription is added to the
 * inherited compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.domain.usecase.IClassRoutineUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class ClassRoutineViewModel @Inject constructor(
    private val schoolScheduleUseCase: IClassRoutineUseCase,
) : BaseViewModel() {

    private val refreshing = MutableLiveData<Resource<Boolean>>()
    fun refreshing(): LiveData<Resource<Boolean>> = refreshing

    private val classRoutines = MutableLiveData<Resource<List<ClassRoutine>>>()
    fun classRoutines(): LiveData<Resource<List<ClassRoutine>>> = classRoutines

    init {
        refreshing.postValue(Resource.none())
        requestBooks()
    }

    fun requestBooks() {
        // Loading is posted before subscribing, so observers see progress first.
        classRoutines.postValue(Resource.loading())

        compositeDisposable.add(
            schoolScheduleUseCase.getClassRoutines()
                .subscribe({
                    // A null list is treated like an empty one and gets a message instead of
                    // success.
                    if (it.isNullOrEmpty())
                        classRoutines.postValue(Resource.empty("No class routines found"))
                    else
                        classRoutines.postValue(Resource.success(it))
                }, {
                    classRoutines.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun fetchBooks() {
        refreshing.postValue(Resource.loading())

        compositeDisposable.add(
            schoolScheduleUseCase.getClassRoutines()
                .subscribe({
                    if (it.isEmpty())
                        classRoutines.postValue(Resource.empty("No class routines found"))
                    else
                        classRoutines.postValue(Resource.success(it))

                    // Posted after the list, so refresh completion follows the data update.
                    refreshing.postValue(Resource.success(true))

                }, {
                    // A failed refresh leaves the current list unchanged and reports only on
                    // refreshing.
                    refreshing.postValue(Resource.error(it.message ?: ""))
                })
        )
    }
}
