/*
 * Loads message threads through the use case and publishes each stage as a Resource on LiveData
 * for the thread screen. A fetch starts as soon as the view model is created and posts loading
 * first. A non-empty list then becomes success. An empty list or a NO_CONTENT AppErrorException
 * becomes empty, and any other error becomes error, carrying its message or a fallback. formatDate
 * renders a message's creation time relative to the current date.
 */
package com.welmeria.sms.features.menus.screens.message.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Message
import com.welmeria.domain.usecase.IMessagesUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class MessageThreadViewModel @Inject constructor(private val messagesUseCase: IMessagesUseCase) :
    BaseViewModel() {

    /**
     * Page counter starting at 1, advanced by loadMoreMessageThreads.
     */
    private val currentPage = AtomicInteger(1)
    /**
     * Public so the activity's load-more listener can compare it with the adapter's item count.
     */
    val messageThreadSize = AtomicInteger(0)
    private val _messageThreads: MutableLiveData<Resource<List<Message>>> =
        MutableLiveData(Resource.none())
    val messageThread: LiveData<Resource<List<Message>>>
        get() = _messageThreads

    init {
        fetchMessageThreads()
    }

    fun fetchMessageThreads() {
        _messageThreads.postValue(Resource.loading())
        // Both subscription and observation run on the computation scheduler, so results arrive
        // off the main thread. That is why every update uses postValue instead of setValue. The
        // subscription is added to BaseViewModel's compositeDisposable.
        compositeDisposable.add(
            messagesUseCase.getMessages()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({ messages ->
                    if (messages.isEmpty()) {
                        _messageThreads.postValue(Resource.empty("No messages available"))
                    } else {
                        _messageThreads.postValue(Resource.success(messages))
                    }
                }, { error ->
                    if (error is AppErrorException &&
                        error.kind == AppErrorException.Kind.NO_CONTENT
                    ) {
                        // NO_CONTENT is treated as an empty result with the same text as an empty
                        // list, not as an error.
                        _messageThreads.postValue(Resource.empty("No messages available"))
                    } else {
                        _messageThreads.postValue(
                            Resource.error(error.message ?: "Could not load the messages")
                        )
                    }
                })
        )
    }

    fun loadMoreMessageThreads() {
        // Advances the page before refetching. The fetch then posts loading again, which the
        // activity ignores while its load-more is active.
        currentPage.set(currentPage.get() + 1)
        fetchMessageThreads()
    }
}

/**
 * Parses createdAt as ISO date-time, throwing DateTimeParseException if it is malformed, and
 * converts it to the device zone. The same local date gives a time such as "03:15 PM". The same
 * year and month gives the weekday and day, such as "Tuesday, 09 03:15 PM". The same year gives
 * "Mar 09 03:15 PM". Anything else adds the year.
 */
fun Message.formatDate(): String {

    val zonedDateTime =
        ZonedDateTime.parse(this.createdAt, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(
            ZoneId.systemDefault()
        )
    // now() uses the system default zone, matching the converted timestamp, so the date
    // comparisons are made in one zone.
    val now = ZonedDateTime.now()
    return when {
        now.toLocalDate() == zonedDateTime.toLocalDate() -> zonedDateTime.format(DateTimeFormatter.ofPattern("hh:mm a"))
        now.year == zonedDateTime.year -> when (now.month) {
            zonedDateTime.month -> zonedDateTime.format(DateTimeFormatter.ofPattern("EEEE, dd hh:mm a"))
            else -> zonedDateTime.format(DateTimeFormatter.ofPattern("MMM dd hh:mm a"))
        }
        else -> zonedDateTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a"))
    }
}
