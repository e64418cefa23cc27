/*
 * Loads the list of digital classes from the use case and exposes it through grades() as Resource
 * states, going from loading to one of success, empty or error. A load starts as soon as the view
 * model is built. requestGrades and fetchGrades both run it again, and each run adds its
 * subscription to compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.classes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.usecase.IDigitalClassUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

class DigitalClassViewModel @Inject constructor(
    private val dcGradeUseCase: IDigitalClassUseCase
) : BaseViewModel() {

    // data loading
    private val grades = MutableLiveData<Resource<List<DigitalClass>>>()
    /**
     * Read-only view for observers. Each request first posts loading and then exactly one result
     * state.
     */
    fun grades(): LiveData<Resource<List<DigitalClass>>> = grades

    // manual refresh
    private val refresh = MutableLiveData<Resource<Boolean>>()
    fun refreshing(): LiveData<Resource<Boolean>> = refresh

    init {
        // refresh starts as none, and nothing else in this class posts to it, so refreshing()
        // keeps reporting none.
        refresh.postValue(Resource.none())
        requestGrades()
    }

    fun requestGrades() {
        grades.postValue(Resource.loading())

        // Both subscribing and observing happen on computation threads, so results arrive off the
        // main thread and must go through postValue rather than setValue.
        compositeDisposable.add(dcGradeUseCase.getDigitalClasses()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe({
                // An empty list is treated like a NO_CONTENT error. Both post an empty resource
                // with the DATA_NOT_AVAILABLE template filled with "Digital Class".
                if (it.isEmpty()) {
                    grades.postValue(
                        Resource.empty(
                            String.format(
                                Locale.getDefault(),
                                Constant.Message.DATA_NOT_AVAILABLE.message,
                                "Digital Class"
                            )
                        )
                    )
                } else {
                    grades.postValue(Resource.success(it))
                }
            }, {
                // The safe cast gives a null kind for any throwable that is not an
                // AppErrorException, so those fall through to the error branch.
                if ((it as? AppErrorException)?.kind == AppErrorException.Kind.NO_CONTENT) {
                    grades.postValue(
                        Resource.empty(
                            String.format(
                                Locale.getDefault(),
                                Constant.Message.DATA_NOT_AVAILABLE.message,
                                "Digital Class"
                            )
                        )
                    )
                } else {
                    // The fixed text is used only when the throwable carries no message.
                    grades.postValue(
                        Resource.error(
                            (it.message ?: "Oops! there are no digital class information available")
                        )
                    )
                }
            })
        )
    }

    /**
     * Only delegates to requestGrades, so a refresh through here shows the full loading state and
     * never touches refresh.
     */
    fun fetchGrades() {
        requestGrades()
    }
}
