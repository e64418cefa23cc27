/*
 * Shows a home feed of events in a list, with a carousel of featured images above it, and opens a
 * notice dialog when a non-header row is tapped. Three view-model streams drive the screen: events
 * switch between the list and the error view, featured images show or hide the carousel, and
 * refreshing drives the swipe indicator and error toasts. The error view's retry calls
 * requestEvents, while swipe-to-refresh calls fetchEvents. The view model is created before any
 * observer is registered, because each observer subscribes to it.
 */
package com.welmeria.sms.features.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.annimon.stream.function.Consumer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.common.NotificationType
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.carousel.CarouselView
import com.welmeria.uikit.dialog.NoticeDialog
import com.welmeria.uikit.utils.ImageLoader
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_home.*
import javax.inject.Inject

class HomeFragment : BaseFragment(R.layout.fragment_home), Injectable {

    /**
     * Must be set before onViewCreated runs, because that method uses it to build homeViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var homeRecyclerViewAdapter: HomeRecyclerViewAdapter
    /**
     * Holds only the most recent dialog, so a new tap can dismiss the previous one.
     */
    private var noticeDialog: NoticeDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // The carousel stays hidden until the featured-images stream delivers a non-empty list.
        gone(requireView().findViewById<CarouselView>(R.id.carouselView))

        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        // Starts empty. Rows arrive only when the events stream reports success.
        homeRecyclerViewAdapter = HomeRecyclerViewAdapter(mutableListOf())

        homeRecyclerViewAdapter.setOnItemClickListener { adapter, view, position ->
            val item = homeRecyclerViewAdapter.events[position]
            // Header rows ignore taps, so only event rows open the dialog.
            if (!item.isHeader) {
                handelEventClicked(item)
            }
        }
        homeRecyclerViewAdapter.animationEnable = true
        homeRecyclerViewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

        // Setup Home Feed
        homeViewModel.events().observe(viewLifecycleOwner, Observer { result ->
            if (result.isNone) return@Observer
            when {
                // Disabling swipe while the first load runs stops a refresh from overlapping it.
                // The error view doubles as the progress indicator.
                result.isLoading -> {
                    gone(contentContainer)
                    visible(errorView)
                    errorView.changeType(ErrorView.PROGRESS)
                    swipeToRefresh.isEnabled = false
                }
                result.isSuccessful -> {
                    // Events are copied into a new ArrayList before being handed to the adapter.
                    // If no data is present, the previous rows stay in place.
                    result.data.ifPresent(Consumer { events -> homeRecyclerViewAdapter.setNewInstance(ArrayList(events)) })
                    visible(contentContainer)
                    gone(errorView)
                    swipeToRefresh.isEnabled = true
                }
                (result.hasError() || result.isEmpty) -> {
                    // An empty result shows a plain error. Any other error shows the button
                    // variant, whose retry calls requestEvents. A successful result never reaches
                    // here, since its branch is checked first.
                    errorView.changeType(if (result.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                    gone(contentContainer)
                    visible(errorView)
                    errorView.setErrorDescription(result.message)
                    swipeToRefresh.isEnabled = true
                }
            }
        })

        // Setup Featured Image
        homeViewModel.featuredImages().observe(viewLifecycleOwner, Observer { result ->
            if (result.isNone) return@Observer
            when {
                result.isLoading -> {
                }
                result.isSuccessful -> {
                    // A present but empty list hides the carousel in the same way as missing data.
                    if (result.data.isPresent && !result.data.get().isEmpty()) {
                        carouselView.setImages(result.data.get())
                        visible(carouselView)
                    } else {
                        gone(carouselView)
                    }
                }
                else -> {
                    gone(carouselView)
                }
            }
        })

        // Refreshing / fetching new data status
        homeViewModel.refreshing().observe(viewLifecycleOwner, Observer { result ->
            swipeToRefresh.isRefreshing = result.isLoading
            when {
                result.hasError() -> {
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
            }
        })

        errorView.setOnRetryListener {
            homeViewModel.requestEvents()
        }

        swipeToRefresh.setOnRefreshListener { homeViewModel.fetchEvents() }

        homeRecyclerView.layoutManager = LinearLayoutManager(context)
        homeRecyclerView.adapter = homeRecyclerViewAdapter

        // Carousel images are URL strings. Each one shows the rotating placeholder while it loads
        // and the static placeholder if loading fails.
        carouselView.setLoader(object : ImageLoader<String> {
            override fun loadImage(imageView: ImageView, image: String) {
                Glide.with(this@HomeFragment)
                    .load(image).apply(RequestOptions().placeholder(R.drawable.animated_rotate_progress_bar).error(R.drawable.placeholder))
                    .into(imageView)
            }
        })
    }

    private fun handelEventClicked(item: HomeSection) {
        // Once the old dialog is dismissed and cleared, the null check below always passes, so
        // every tap builds a fresh dialog.
        noticeDialog?.dismiss()
        noticeDialog = null
        if (null == noticeDialog) {
            noticeDialog = NoticeDialog(requireContext(), R.style.AppTheme_NotificationDialog)
        }
        val notification = item.notification
        val title = notification?.title ?: ""
        val message = notification?.description ?: ""
        // A missing notification falls back to empty title, message and image strings and a date
        // of 0L.
        val createdDate = notification?.date ?: 0L

        noticeDialog?.setNoticeTitle(title)

        noticeDialog?.setNoticeMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val image = notification?.image ?: ""
        // An image value of "", ".../files/" or "a.pdf" gives a dialog without a picture. Any
        // other value is loaded as an image.
        if (TextUtils.isEmpty(image) || image.endsWith("/") || image.endsWith(".pdf")) {
            noticeDialog?.setImage(null)
        } else {
            noticeDialog?.setImage(image, { imageView, url ->
                Glide.with(this@HomeFragment)
                    .load(url).apply(RequestOptions().centerCrop().placeholder(R.drawable.animated_rotate_progress_bar).error(R.drawable.placeholder))
                    .into(imageView)
            }, {
                // Tapping the picture opens a gallery that holds only this image, starting at
                // index 0.
                startActivity(FullScreenImageGalleryActivity.createIntent(requireContext(), arrayListOf(image), 0))
            })
        }
        // Online-class notifications are shown without a link.
        if (notification?.category != NotificationType.ONLINE_CLASS.value) {
            noticeDialog?.setLink(notification?.url ?: null, "")
        }
        // The date is formatted with the day-month-year pattern and shown next to the notification
        // icon.
        noticeDialog?.setDate(FormatterUtil.formatDate(createdDate, Constant.Date.DATE_SPACE_DAY_MONTH_YEAR.pattern), R.drawable.ic_notifications)
        noticeDialog?.show()
    }
}
