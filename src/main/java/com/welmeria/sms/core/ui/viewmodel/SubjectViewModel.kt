/*
 * Construction starts the cached subjects stream and exposes its states through one LiveData of
 * Resource values: loading first, then success for each list the stream emits, or error.
 * fetchSubjects only triggers a server refresh. It posts nothing on success and reaches the
 * LiveData only on failure.
 */
package com.welmeria.sms.core.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.usecase.ISubjectUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The school's subjects for the create forms. The cached list is observed from creation on;
 * [fetchSubjects] asks the server again, and the refreshed list arrives through the same stream.
 */
class SubjectViewModel @Inject constructor(
    private val subjectUseCase: ISubjectUseCase
) : BaseViewModel() {

    /**
     * Starts as Resource.none(), so an observer that attaches before the posted loading value
     * arrives sees none first.
     */
    private val subjects = MutableLiveData<Resource<List<Subject>>>(Resource.none())

    init {
        requestSubjects()
    }

    private fun requestSubjects() {
        subjects.postValue(Resource.loading())
        compositeDisposable.add(
            subjectUseCase.getSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // postValue is required here because results are observed on the io scheduler,
                    // off the main thread.
                    subjects.postValue(Resource.success(it))
                }, {
                    Logger.debug("SubjectViewModel: requestSubjects(), Error ${it.message}")
                    subjects.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun fetchSubjects() {
        compositeDisposable.add(
            subjectUseCase.fetchSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    Logger.debug("SubjectViewModel: fetchSubjects(), Success")
                }, {
                    Logger.debug("SubjectViewModel: fetchSubjects(), Error ${it.message}")
                    // A failed refresh replaces any list already shown with an error state, and a
                    // null message becomes an empty string.
                    subjects.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun subjects(): LiveData<Resource<List<Subject>>> = subjects
}
