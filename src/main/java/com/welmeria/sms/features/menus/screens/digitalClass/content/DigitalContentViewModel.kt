/*
 * Loads digital content for a grade and subject through the use case and publishes the outcome as
 * a Resource on LiveData for the screen to observe. requestContents posts a loading state,
 * subscribes on the computation scheduler, and maps the result into a success, empty or error
 * state. The subscription is kept in the inherited compositeDisposable. A second LiveData,
 * refresh, starts in the none state.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.usecase.IDigitalContentUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

class DigitalContentViewModel @Inject constructor(
        private val dcContentUseCase: IDigitalContentUseCase
) : BaseViewModel() {

    /**
     * Carries the loading, success, empty or error state of the content list; the screen reads it
     * through contents() as read-only LiveData.
     */
    private val contents: MutableLiveData<Resource<List<DigitalContent>>> = MutableLiveData()
    private val refresh: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    init {
        refresh.postValue(Resource.none())
    }

    fun requestContents(gradeId: Long, subjectId: Long) {
        // postValue is used throughout because the results arrive on a computation thread, where
        // LiveData's setValue may not be called.
        contents.postValue(Resource.loading())
        compositeDisposable.add(dcContentUseCase.getContent(gradeId, subjectId)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe({
                    // A null or empty list is reported as empty rather than as success, with the
                    // not-available message formatted using "Digital Content" as its argument.
                    if (it.isNullOrEmpty())
                        contents.postValue(Resource.empty(String.format(Locale.getDefault(), Constant.Message.DATA_NOT_AVAILABLE.message, "Digital Content")))
                    else
                        contents.postValue(Resource.success(it))
                }, {
                    // A NO_CONTENT AppErrorException is treated like an empty list. Any other
                    // error becomes an error state carrying the exception message, or a fixed
                    // fallback text when the message is null.
                    when {
                        (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) ->
                            contents.postValue(Resource.empty(String.format(Locale.getDefault(), Constant.Message.DATA_NOT_AVAILABLE.message, "Digital Content")))
                        else ->
                            contents.postValue(Resource.error(it.message
                                    ?: "Oops! there are no digital class information available"))
                    }
                })
        )
    }

    fun fetchContents(gradeId: Long, subjectId: Long) = requestContents(gradeId, subjectId)

    fun contents(): LiveData<Resource<List<DigitalContent>>> = contents

    fun refreshing(): LiveData<Resource<Boolean>> = refresh

}
