/*
 * Feeds the home screen through three LiveData streams, each starting at Resource.none() and
 * moving through loading to success, empty or error. Construction subscribes at once to the
 * notifications stream and the featured-images stream. fetchEvents only asks the server to refresh
 * and reports that on refreshing; the feed changes through the subscription opened in
 * requestEvents. All work runs off the main thread, which is why every update uses postValue, and
 * every subscription is added to compositeDisposable.
 */
package com.welmeria.sms.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.Logger
import com.welmeria.domain.common.Constant
import com.welmeria.domain.usecase.IEventUseCase
import com.welmeria.domain.usecase.IFeaturedImagesUseCase
import com.welmeria.domain.usecase.INotificationUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The home tab: the notifications feed grouped under day headers (newest first) and the school's
 * featured images. A refresh fetches notifications and events from the server; the feed updates
 * through the notifications stream.
 */
class HomeViewModel @Inject constructor(
    private val eventUserCase: IEventUseCase,
    private val notificationUseCase: INotificationUseCase,
    private val featuredImageUserCase: IFeaturedImagesUseCase
) : BaseViewModel() {

    private val events = MutableLiveData<Resource<List<HomeSection>>>(Resource.none())
    private val featuredImages = MutableLiveData<Resource<List<String>>>(Resource.none())
    private val refreshing = MutableLiveData<Resource<Boolean>>(Resource.none())

    init {
        requestEvents()
        requestFeaturedImages()
    }

    fun requestEvents() {
        events.postValue(Resource.loading())
        compositeDisposable.add(
            notificationUseCase.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ notifications ->
                    if (notifications.isNullOrEmpty()) {
                        events.postValue(Resource.empty("No notifications available"))
                    } else {
                        // The list is sorted newest first, so all notifications of one day sit
                        // next to each other. Comparing each day string with the previous one is
                        // then enough to insert one header per day. Example: 10:00 and 08:00 today
                        // plus 09:00 yesterday give header, item, item, header, item.
                        val sections = ArrayList<HomeSection>()
                        var lastDay: String? = null
                        notifications.sortedByDescending { it.date }.forEach {
                            // The day string is both the header title and the grouping key, so two
                            // dates that format the same share a header.
                            val day = FormatterUtil.formatDate(it.date, Constant.Date.DATE_SPACE_DAY_MONTH_YEAR.pattern)
                            if (day != lastDay) {
                                sections.add(HomeSection(null, day, true))
                                lastDay = day
                            }
                            sections.add(HomeSection(it))
                        }
                        events.postValue(Resource.success(sections))
                    }
                }, {
                    Logger.debug("HomeViewModel: requestEvents(), Error ${it.message}")
                    // A throwable without a message still yields a readable error for the screen.
                    events.postValue(Resource.error(it.message ?: "Could not load notifications"))
                })
        )
    }

    private fun requestFeaturedImages() {
        featuredImages.postValue(Resource.loading())
        compositeDisposable.add(
            featuredImageUserCase.getFeaturedImages()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    // Images are passed through as given; no empty-list case is reported here.
                    featuredImages.postValue(Resource.success(it))
                }, {
                    Logger.debug("HomeViewModel: requestFeaturedImages(), Error ${it.message}")
                    featuredImages.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    /**
     * mergeArray runs the notification and event fetches together. refreshing turns success only
     * after both complete, and the first failure ends the refresh with an error.
     */
    fun fetchEvents() {
        refreshing.postValue(Resource.loading())
        compositeDisposable.add(
            Completable.mergeArray(notificationUseCase.fetchNotifications(), eventUserCase.fetchEvents())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    refreshing.postValue(Resource.success(true))
                }, {
                    refreshing.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    /**
     * The LiveData types are read-only, so only this class can post.
     */
    fun events(): LiveData<Resource<List<HomeSection>>> = events
    fun featuredImages(): LiveData<Resource<List<String>>> = featuredImages
    fun refreshing(): LiveData<Resource<Boolean>> = refreshing
}
