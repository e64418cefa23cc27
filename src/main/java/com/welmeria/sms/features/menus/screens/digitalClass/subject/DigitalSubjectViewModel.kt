/*
 * Loads the digital subjects for a grade through IDigitalSubjectUseCase and publishes the outcome
 * as Resource values on a LiveData that the fragment observes. requestGrades first posts loading.
 * It then maps a non-empty list to success, an empty list or a NO_CONTENT AppErrorException to
 * empty, and any other failure to error. A separate refresh LiveData starts out as none.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.subject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.domain.usecase.IDigitalSubjectUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class DigitalSubjectViewModel @Inject constructor(private val dcSubjectUseCase: IDigitalSubjectUseCase) :
    BaseViewModel() {

    private val subjects: MutableLiveData<Resource<List<DigitalSubject>>> = MutableLiveData()
    private val refresh: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    init {
        // Posted once at construction, so refreshing() carries none until something else posts to
        // it.
        refresh.postValue(Resource.none())
    }

    fun requestGrades(gradeId: Long) {
        // postValue is used throughout because the callbacks run on a computation thread. If the
        // result is posted before the main thread handles loading, LiveData keeps only the latest
        // value, so observers may see the result without seeing loading first.
        subjects.postValue(Resource.loading())
        // Each call adds a new subscription to the base class's compositeDisposable, so repeated
        // retries or refreshes each start their own request.
        compositeDisposable.add(
            dcSubjectUseCase.getSubject(gradeId)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { response: List<DigitalSubject> ->
                        if (response.isEmpty()) {
                            subjects.postValue(
                                Resource.empty(String.format(
                                    Locale.getDefault(),
                                    Constant.Message.DATA_NOT_AVAILABLE.message,
                                    "Digital Subject"
                                )
                                )
                            )
                        } else {
                            subjects.postValue(Resource.success(response))
                        }
                    },
                    { throwable: Throwable ->
                        if (throwable is AppErrorException && throwable.kind == AppErrorException.Kind.NO_CONTENT) {
                            subjects.postValue(
                                Resource.empty(String.format(
                                    Locale.getDefault(),
                                    Constant.Message.DATA_NOT_AVAILABLE.message,
                                    "Digital Subject"
                                )
                                )
                            )
                        } else {
                            // Any other failure becomes an error; a throwable with no message
                            // falls back to the fixed text.
                            subjects.postValue(
                                Resource.error(throwable.message
                                    ?: "Oops! there are no digital class information available")
                            )
                        }
                    }
                )
        )
    }

    /**
     * The swipe-to-refresh entry point runs the same request, so progress is reported through
     * subjects and nothing is posted to refresh.
     */
    fun fetchSubjects(gradeId: Long) {
        requestGrades(gradeId)
    }

    /**
     * Exposed as read-only LiveData, so only this ViewModel can post values.
     */
    fun subjects(): LiveData<Resource<List<DigitalSubject>>> = subjects

    fun refreshing(): LiveData<Resource<Boolean>> = refresh
}
