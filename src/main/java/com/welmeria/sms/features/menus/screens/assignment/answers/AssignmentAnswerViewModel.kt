/*
 * Loads assignment answers and submits reviews for them, exposing each result as LiveData of
 * Resource. Creating the view model starts the first load. requestAssignmentAnswers reports
 * progress on the answer list itself, while fetchAssignments also drives a separate refresh state.
 * reviewAnswer posts to its own stream, which the detail screen observes. The subscriptions run on
 * computation threads, so results are posted rather than set, and they are kept in the inherited
 * compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentReviewParams
import com.welmeria.domain.usecase.IAssignmentAnswerUseCase
import com.welmeria.domain.usecase.IAssignmentReviewUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AssignmentAnswerViewModel @Inject constructor(
    private val assignmentUseCase: IAssignmentAnswerUseCase,
    private val assignmentReviewUseCase: IAssignmentReviewUseCase
) : BaseViewModel() {

    /**
     * Each stream starts at none, so a new observer gets a defined state before any request has
     * run.
     */
    private val assignmentAnswers: MutableLiveData<Resource<List<AssignmentAnswer>>> = MutableLiveData(Resource.none())
    private val reviewStatus: MutableLiveData<Resource<Response>> = MutableLiveData(Resource.none())
    private val refresh: MutableLiveData<Resource<Boolean>> = MutableLiveData(Resource.none())

    init {
        refresh.postValue(Resource.none())
        requestAssignmentAnswers()
    }

    fun requestAssignmentAnswers() {
        assignmentAnswers.postValue(Resource.loading())
        compositeDisposable.add(
            assignmentUseCase.getAssignmentAnswer()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        assignmentAnswers.postValue(Resource.success(it))
                    },
                    {
                        // A NO_CONTENT error is shown as an empty state rather than as a failure.
                        // It uses the exception's message, or a default text when the message is
                        // null.
                        if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
                            assignmentAnswers.postValue(Resource.empty(it.message ?: "No assignment answers available"))
                        } else {
                            assignmentAnswers.postValue(Resource.error(it.message ?: ""))
                        }
                    }
                )
        )
    }

    /**
     * Uses the same use case call as requestAssignmentAnswers but reports progress on refresh
     * instead of on the list. It treats every failure, NO_CONTENT included, as an error.
     */
    fun fetchAssignments() {
        refresh.postValue(Resource.loading())
        compositeDisposable.add(
            assignmentUseCase.getAssignmentAnswer()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { list ->
                        assignmentAnswers.postValue(Resource.success(list))
                        // On success the list is posted before refresh turns successful.
                        refresh.postValue(Resource.success(true))
                    },
                    {
                        // On failure, refresh is set to error after the list error is posted.
                        assignmentAnswers.postValue(Resource.error(it.message ?: ""))
                        refresh.postValue(Resource.error(it.message ?: ""))
                    }
                )
        )
    }

    /**
     * The id, status and remarks are wrapped in AssignmentReviewParams. The loading state is
     * posted first, and the detail screen uses it to show its progress dialog.
     */
    fun reviewAnswer(answerId: String, status: String?, remarks: String?) {
        reviewStatus.postValue(Resource.loading())
        compositeDisposable.add(
            assignmentReviewUseCase.postAssignmentReview(
                AssignmentReviewParams(answerId, status = status, review = remarks)
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { assignmentReview ->
                        reviewStatus.postValue(Resource.success(assignmentReview))
                    },
                    {
                        reviewStatus.postValue(Resource.error(it.message ?: ""))
                    }
                )
        )
    }

    /**
     * Read-only views of the mutable streams for observers.
     */
    fun refreshing(): LiveData<Resource<Boolean>> = refresh
    fun assignmentAnswers(): LiveData<Resource<List<AssignmentAnswer>>> = assignmentAnswers
    fun assignmentAnswerReviewStatus(): LiveData<Resource<Response>> = reviewStatus

}
