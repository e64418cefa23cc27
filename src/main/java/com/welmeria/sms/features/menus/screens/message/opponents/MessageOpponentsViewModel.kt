/*
 * Loads the users that can be messaged, optionally filtered by class and section, and exposes them
 * as a Resource LiveData. The first, unfiltered load starts from init. Each fetch stores its
 * filters in _queryParams, so loadMoreOpponents can repeat the same query after raising the page
 * counter. Results arrive on the computation scheduler and are published with postValue.
 */
package com.welmeria.sms.features.menus.screens.message.opponents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.params.ConversationOpponentsParams
import com.welmeria.domain.usecase.IMessageUsersUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class MessageOpponentsViewModel @Inject constructor(
    private val messagesUsersUseCase: IMessageUsersUseCase
) : BaseViewModel() {

    /**
     * Starts at 1 and goes up by one on each loadMoreOpponents call.
     */
    private val currentPage: AtomicInteger = AtomicInteger(1)

    val opponentsSize: AtomicInteger = AtomicInteger(0)

    private val _opponents: MutableLiveData<Resource<List<MessageUser>>> =
        MutableLiveData(Resource.none())
    val opponents: LiveData<Resource<List<MessageUser>>>
        get() = _opponents

    /**
     * Filters from the latest fetch. They are replaced on every fetchOpponents call, and null
     * means no filter.
     */
    private var _queryParams: ConversationOpponentsParams = ConversationOpponentsParams()

    init {
        // Runs when the object is built, so an observer that attaches later gets the latest
        // loading, empty, error or success value.
        fetchOpponents()
    }

    fun fetchOpponents(classId: Long? = null, sectionId: Long? = null) {

        _opponents.postValue(Resource.loading())

        _queryParams = ConversationOpponentsParams(classId = classId, sectionId = sectionId)

        compositeDisposable.add(
            messagesUsersUseCase.getMessageUsers(_queryParams)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { opponents: List<MessageUser> ->
                        if (opponents.isNullOrEmpty()) {
                            _opponents.postValue(Resource.empty("No opponents available"))
                            return@subscribe
                        }

                        _opponents.postValue(Resource.success(opponents))
                    }
                ) { e: Throwable ->
                    if (e is AppErrorException && e.kind == AppErrorException.Kind.NO_CONTENT) {
                        _opponents.postValue(Resource.empty("No opponents available"))
                        return@subscribe
                    }

                    // Other failures become an error Resource, with fallback text when the
                    // exception has no message.
                    _opponents.postValue(Resource.error(e.message ?: "Could not load the opponents"))
                }
        )
    }

    fun loadMoreOpponents() {
        currentPage.set(currentPage.get() + 1)

        // Reuses the stored filters so the next page matches the current query.
        fetchOpponents(_queryParams.classId, _queryParams.sectionId)
    }
}
