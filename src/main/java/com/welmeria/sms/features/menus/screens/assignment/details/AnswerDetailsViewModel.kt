/*
 * Loads the answer for an assignment through the use case and exposes the result as LiveData of
 * Resource. The state starts as none, becomes loading on each request, and ends as success or
 * error. The subscription is added to the inherited compositeDisposable. Results arrive on
 * computation threads, so every update uses postValue.
 */
package com.welmeria.sms.features.menus.screens.assignment.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.annimon.stream.Optional
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.usecase.IAssignmentAnswerByAssignmentUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AnswerDetailsViewModel @Inject constructor(
  private val assignmentUseCase: IAssignmentAnswerByAssignmentUseCase
) : BaseViewModel() {

  /**
   * Observers get the initial none state before any request has been made.
   */
  private val assignmentAnswer: MutableLiveData<Resource<AssignmentAnswer>> =
    MutableLiveData(Resource.none())

  private val refresh: MutableLiveData<Resource<Boolean>> = MutableLiveData(Resource.none())

  fun fetchAssignments(assignmentId: Long) { /* no-op */ }

  fun requestAssignmentAnswer(assignmentId: Long) {
    // Loading is posted before subscribing, so observers show progress even when the result
    // arrives almost at once.
    assignmentAnswer.postValue(Resource.loading())

    compositeDisposable.add(
      assignmentUseCase.getAssignmentAnswer(assignmentId)
        .observeOn(Schedulers.computation())
        .subscribeOn(Schedulers.computation())
        .subscribe(
          {
            assignmentAnswer.postValue(Resource.success(it))
          },
          {
            // Every failure is logged before the 204 check, so the no-answer case is recorded as
            // well.
            Logger.debug("AnswerDetailsViewModel: requestAssignmentAnswer(), ${it.message}", it)
            // A 204 response means there is no answer; post an empty success
            if (it is AppErrorException && it.code == 204) {
              assignmentAnswer.postValue(Resource.success(Optional.empty()))
            } else {
              // Any other failure becomes an error with its message, or an empty string when there
              // is no message.
              assignmentAnswer.postValue(Resource.error(it.message.orEmpty()))
            }
          }
        )
    )
  }

  fun refreshing(): LiveData<Resource<Boolean>> = refresh

  /**
   * Both accessors return read-only LiveData, so only this ViewModel can post state.
   */
  fun assignmentAnswer(): LiveData<Resource<AssignmentAnswer>> = assignmentAnswer
}
