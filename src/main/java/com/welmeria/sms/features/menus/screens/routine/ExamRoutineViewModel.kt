/*
 * Loads exam routines through the use case and exposes them as LiveData of Resource, along with a
 * separate pull-to-refresh flag. Construction posts a none refresh state and starts the first
 * load. requestExamRoutine is the full load, and it reports loading, empty and error states on
 * examRoutine. fetchExamRoutine reports progress and failures only on refreshing.
 */
package com.welmeria.sms.features.menus.screens.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.domain.usecase.IExamRoutineUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class ExamRoutineViewModel @Inject constructor(private val booksUseCase: IExamRoutineUseCase) :
    BaseViewModel() {

    private val refreshing = MutableLiveData<Resource<Boolean>>()
    private val examRoutine = MutableLiveData<Resource<List<ExamRoutine>>>()

    /**
     * postValue delivers only the latest pending value to the main thread, so a fast result can
     * replace the loading state before any observer sees it.
     */
    init {
        refreshing.postValue(Resource.none())
        requestExamRoutine()
    }

    fun requestExamRoutine() {
        examRoutine.postValue(Resource.loading())

        compositeDisposable.add(
            booksUseCase.getExamRoutine().subscribe(
                { books ->

                    when {
                        books.isNullOrEmpty() -> {
                            examRoutine.postValue(Resource.empty("No exam routines available"))
                        }

                        else -> {
                            examRoutine.postValue(Resource.success(books))
                        }
                    }

                }
            ) { throwable ->
                if (throwable is AppErrorException && throwable.kind == AppErrorException.Kind.NO_CONTENT) {
                    examRoutine.postValue(
                        Resource.empty(
                            throwable.message ?: "No exam routine available"
                        )
                    )
                } else {
                    examRoutine.postValue(Resource.error(throwable.message ?: ""))
                }
            }
        )
    }

    fun fetchExamRoutine() {
        refreshing.postValue(Resource.loading())

        compositeDisposable.add(
            booksUseCase.getExamRoutine()
                .subscribe(
                    { books ->
                        refreshing.postValue(Resource.success(true))
                        // Unlike requestExamRoutine, an empty or null result here is posted as
                        // success with an empty list. A failure leaves examRoutine at its last
                        // value.
                        examRoutine.postValue(Resource.success(books ?: listOf()))
                    }
                ) { throwable -> refreshing.postValue(Resource.error(throwable.message ?: "")) }
        )
    }

    fun examRoutine(): LiveData<Resource<List<ExamRoutine>>> {
        return examRoutine
    }

    fun refreshing(): LiveData<Resource<Boolean>> {
        return refreshing
    }
}
