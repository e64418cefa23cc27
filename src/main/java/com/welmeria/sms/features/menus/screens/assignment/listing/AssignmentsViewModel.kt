/*
 * Loads assignments through the use cases and publishes the results as LiveData resources.
 * requestAssignments turns the list into date-grouped AssignmentSection rows. fetchAssignments
 * reports only whether a refresh succeeded, on its own refresh stream. deleteAssignment reports
 * the deleted id and the response message as a one-shot ViewEvent. Every subscription is added to
 * the base class's compositeDisposable. Results arrive on computation threads, so they are
 * published with postValue, and construction starts the first load at once.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.common.Constant
import com.welmeria.domain.usecase.IAssignmentDeleteUseCase
import com.welmeria.domain.usecase.IAssignmentUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.ViewEvent

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AssignmentsViewModel @Inject constructor(private val assignmentUseCase: IAssignmentUseCase
                                               , private val assignmentDeleteUseCase: IAssignmentDeleteUseCase) : BaseViewModel() {

    private val refresh = MutableLiveData<Resource<Boolean>>()
    private val assignments = MutableLiveData<Resource<List<AssignmentSection>>>()
    /**
     * Starts as a none resource, so observers get a defined state before any delete is requested.
     */
    private val _deleteState = MutableLiveData<ViewEvent<Resource<Pair<Long,String>>>>(ViewEvent(Resource.none()))
    val deleteState: LiveData<ViewEvent<Resource<Pair<Long,String>>>> = _deleteState

    init {
        // Refresh starts as none, so nothing shows a refresh in progress until fetchAssignments is
        // called.
        refresh.postValue(Resource.none())
        requestAssignments()
    }

    fun requestAssignments() {

        // Loading is posted before subscribing, so the UI can show progress until success, empty
        // or error replaces it.
        assignments.postValue(Resource.loading())
        compositeDisposable.add(
                assignmentUseCase.getAssignment()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(
                                { items ->
                                    if(items.isEmpty()) assignments.postValue(Resource.empty("No assignments available"))
                                    else {
                                        // Newest first, with a header row before the first assignment of each posted date
                                        val dates: HashSet<String> = HashSet()
                                        val holderList = ArrayList<AssignmentSection>()
                                        // Sorting by postedAt in descending order puts the newest
                                        // assignments first. For example, items posted on 10 Jan
                                        // at 09:00, on 10 Jan at 08:00 and on 9 Jan become: header
                                        // for 10 Jan, item, item, header for 9 Jan, item.
                                        for (item in items.sortedByDescending { it.postedAt }) {
                                            val date = FormatterUtil.formatDate(item.postedAt, Constant.Date.READABLE.pattern)
                                            // A formatted date that is already in the set adds
                                            // only an item row. A date not yet seen first adds a
                                            // header row titled with that date, then the item, and
                                            // is then recorded in the set.
                                            if (dates.contains(date)) {
                                                holderList.add(AssignmentSection(assignment = item))
                                            } else {
                                                holderList.add(AssignmentSection(title = date, isHeader = true))
                                                holderList.add(AssignmentSection(assignment = item))
                                                dates.add(date)
                                            }
                                        }
                                        assignments.postValue(Resource.success(holderList))
                                    }
                                }, { throwable ->
                            when ((throwable as? AppErrorException)?.kind) {
                                // A failure whose kind is NO_CONTENT is shown as an empty list
                                // rather than an error. Any other throwable, including one that is
                                // not an AppErrorException (the safe cast gives a null kind),
                                // becomes an error with its message, or an empty string if it has
                                // none.
                                AppErrorException.Kind.NO_CONTENT -> assignments.postValue(Resource.empty(throwable.message
                                        ?: "No assignments available"))
                                else -> assignments.postValue(Resource.error(throwable.message ?: ""))
                            }
                        }
                        )
        )
    }

    /**
     * Posts loading, then success(true) or the error message to the refresh stream only. It posts
     * nothing to the assignments stream itself.
     */
    fun fetchAssignments() {
        refresh.postValue(Resource.loading())
        compositeDisposable.add(
                assignmentUseCase.fetchAssignment()
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(
                                { refresh.postValue(Resource.success(true)) }
                                , { throwable ->  refresh.postValue(Resource.error(throwable.message ?: "")) }
                        )
        )
    }

    /**
     * On success, the requested id is paired with the response message, so observers get both the
     * id and the text. A failure without a message falls back to a fixed text.
     */
    fun deleteAssignment(assignmentId: Long) {
        _deleteState.postValue(ViewEvent(Resource.loading()))
        compositeDisposable.add(
                assignmentDeleteUseCase.deleteAssignment(assignmentId)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(
                                { response -> _deleteState.postValue(ViewEvent(Resource.success(assignmentId to response.message ))) },
                                { throwable ->
                                    _deleteState.postValue(ViewEvent(
                                            Resource.error(throwable.message ?: "Could not delete the assignment")
                                    ))
                                }
                        )
        )
    }

    /**
     * Exposes the mutable refresh state only as read-only LiveData.
     */
    fun refreshing(): LiveData<Resource<Boolean>> {
        return refresh;
    }

    /**
     * Exposes the sectioned list only as read-only LiveData.
     */
    fun assignments(): LiveData<Resource<List<AssignmentSection>>> {
        return assignments;
    }
}
