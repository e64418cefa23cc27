/*
 * Loads notices through INoticeUseCase, groups them by calendar day with the newest first, and
 * exposes the result as LiveData. A separate LiveData reports refresh status. requestNotice posts
 * a loading, empty, success or error Resource for the list. fetchNotice only reports whether the
 * refresh succeeded and does not post the list itself. Both subscriptions go into
 * compositeDisposable from BaseViewModel, and clean resets both streams to none.
 */
package com.welmeria.sms.features.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.usecase.INoticeUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.comparisons.compareValues

class NoticeViewModel @Inject constructor(private val notificationUseCase: INoticeUseCase) : BaseViewModel() {

    private val refreshing by lazy {
        MutableLiveData<Resource<Boolean>>()
    }

    private val notifications by lazy {
        MutableLiveData<Resource<List<NoticeSection>>>()
    }

    /**
     * The initial states are posted before the first request, so an observer sees loading rather
     * than no value while getNotices runs.
     */
    init {
        refreshing.postValue(Resource.none())
        notifications.postValue(Resource.loading())
        requestNotice()
    }

    fun requestNotice() {
        compositeDisposable.add(
            notificationUseCase.getNotices()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { notifications ->
                        if (notifications.isNullOrEmpty()) {
                            this.notifications.postValue(Resource.empty("No notices available"))
                        } else {
                            // added holds the day strings that already have a header, so each day
                            // gets one header row. Because the list is sorted first, a day's
                            // notices follow its header. For example, notices at 5 Mar 10:00, 5
                            // Mar 08:00 and 4 Mar give: header 5 Mar, notice, notice, header 4
                            // Mar, notice.
                            val added = HashSet<String>()
                            val sections: MutableList<NoticeSection> = ArrayList()
                            // Sort notifications by date, newest first
                            notifications.sortedWith(Comparator { o2, o1 -> compareValues(o1.date, o2.date) })
                                .forEach {
                                    // Formatting with a day-month-year pattern drops the time of
                                    // day, so notices from the same day share one key.
                                    val day = FormatterUtil.formatDate(it.date, Constant.Date.DATE_SPACE_DAY_MONTH_YEAR.pattern)
                                    if (added.contains(day)) {
                                        sections.add(NoticeSection(it))
                                    } else {
                                        sections.add(NoticeSection(null, day, true))
                                        sections.add(NoticeSection(it))
                                        added.add(day)
                                    }
                                }
                            this.notifications.postValue(Resource.success(sections))
                        }
                    },
                    {
                        this.notifications.postValue(Resource.error(it.message ?: "Some error occurred while loading notifications, please try again later"))

                    }
                )
        )
    }

    fun fetchNotice() {
        // refreshing switches to loading at once. It then gets success(true), or an error holding
        // the throwable's message or a fixed fallback text.
        refreshing.postValue(Resource.loading())
        compositeDisposable.add(
            notificationUseCase.fetchNotices()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        refreshing.postValue(Resource.success(true))
                    },
                    {
                        this.refreshing.postValue(Resource.error(it.message ?: "Some error occurred while loading notifications, please try again later"))
                    }
                )
        )
    }

    fun refreshing(): LiveData<Resource<Boolean>> = refreshing

    fun notifications(): LiveData<Resource<List<NoticeSection>>> = notifications

    /**
     * LiveData replays its latest value to new observers, so resetting to none stops a stale
     * success or error from being delivered again.
     */
    fun clean() {
        refreshing.postValue(Resource.none())
        notifications.postValue(Resource.none())
    }

}
