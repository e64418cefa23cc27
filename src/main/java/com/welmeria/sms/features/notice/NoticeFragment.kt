/*
 * Shows a fragment's notices as a sectioned list and opens a detail dialog when a notice row is
 * tapped. onViewCreated reads the injected viewModelFactory, builds the adapter and subscribes to
 * two NoticeViewModel streams. notifications() switches the screen between list, progress, empty
 * and error states. refreshing() drives only the swipe spinner and error toasts.
 * handelNotificationClicked builds a NoticeDialog with HTML text, an optional image preview, a
 * link, red "Required"/"Important" lines and a formatted date, and it keeps at most one dialog
 * open at a time.
 */
package com.welmeria.sms.features.notice

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Notice
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.dialog.NoticeDialog

import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_notice.*

class NoticeFragment : BaseFragment(R.layout.fragment_notice), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var noticeViewModel: NoticeViewModel
    private lateinit var noticeRecyclerViewAdapter: NoticeRecyclerViewAdapter

    // Holds the dialog currently shown so the next tap can dismiss it first; it is null before the
    // first tap.
    private var noticeDialog: NoticeDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(toolbar)
        // The provider is scoped to this fragment, so the same NoticeViewModel instance is reused
        // while the fragment lives.
        noticeViewModel = ViewModelProvider(this, viewModelFactory).get(NoticeViewModel::class.java)

        // The adapter starts empty; rows arrive only through setNewInstance on a successful load.
        val list = mutableListOf<NoticeSection>()
        // The adapter passes each row's image view and URL here; Glide shows a spinner while
        // loading and the placeholder drawable if the load fails.
        noticeRecyclerViewAdapter = NoticeRecyclerViewAdapter(list) { imageView, url ->
            val options = RequestOptions()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .centerCrop()
                    .error(R.drawable.placeholder)

            Glide.with(this).load(url).apply(options).into(imageView)
        }
        noticeRecyclerViewAdapter.setOnItemClickListener { _, _, position ->
            val notification = noticeRecyclerViewAdapter.getNotification()[position]
            // Header rows and entries without a notice ignore taps.
            if(!notification.isHeader && notification.notice != null) {
                handelNotificationClicked(notification.notice)
            }
        }

        noticeViewModel.notifications().observe(viewLifecycleOwner, object : Observer<Resource<List<NoticeSection>?>> {
            override fun onChanged(noticeSections: Resource<List<NoticeSection>?>) {
                // A "none" state leaves the screen exactly as it is.
                if (noticeSections.isNone) {
                    return
                } else if (noticeSections.isLoading) {
                    notificationRecyclerView.gone()
                    errorView.visible()
                    errorView.changeType(ErrorView.PROGRESS)
                    swipeToRefresh.isEnabled = false
                } else if (noticeSections.isSuccessful) {
                    // The data is copied into a new ArrayList, so the adapter never holds the view
                    // model's own list.
                    noticeSections.data.ifPresent { section ->  noticeRecyclerViewAdapter.setNewInstance(ArrayList(section))}
                    notificationRecyclerView.visible()
                    errorView.gone()
                    swipeToRefresh.isEnabled = true
                } else if (noticeSections.hasError() or noticeSections.isEmpty) {
                    // 1 = empty, 2 = error
                    val type = if (noticeSections.isEmpty) {
                        1
                    } else {
                        2
                    }
                    // Because isEmpty is checked first, a result that is both empty and failed
                    // shows type 1.
                    errorView.changeType(type)
                    notificationRecyclerView.gone()
                    errorView.visible()
                    // The resource's message is shown for both the empty and the error case.
                    errorView.setErrorDescription(noticeSections.message)
                    // Swipe is turned back on so the user can pull to reload from the empty or
                    // error state.
                    swipeToRefresh.isEnabled = true
                }
            }
        })

        noticeViewModel.refreshing().observe(viewLifecycleOwner, Observer {
            swipeToRefresh.isRefreshing = it.isLoading
            if (it.hasError()) {
                // A failed refresh only shows a toast; the list on screen is left unchanged.
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        })

        // Retry from the error view calls requestNotice, while pulling to refresh calls
        // fetchNotice.
        errorView.setOnRetryListener(View.OnClickListener { noticeViewModel.requestNotice() })
        swipeToRefresh.setOnRefreshListener { noticeViewModel.fetchNotice() }

        notificationRecyclerView.layoutManager = LinearLayoutManager(context)
        notificationRecyclerView.adapter = noticeRecyclerViewAdapter

    }

    private fun handelNotificationClicked(notification: Notice) {
            // Dismissing the old dialog first stops repeated taps from stacking dialogs.
            noticeDialog?.dismiss()
            noticeDialog = null
            val context = requireContext()
            noticeDialog = NoticeDialog(context, R.style.AppTheme_NotificationDialog)
            noticeDialog?.setNoticeTitle(notification.title)
            // Legacy mode turns the notice's HTML into styled text for the dialog.
            val description = HtmlCompat.fromHtml(notification.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            noticeDialog?.setNoticeMessage(description)

            // Only image files get a preview; directories and PDFs don't
            val file = notification.file ?: ""
            if (TextUtils.isEmpty(file) || file.endsWith("/") || file.endsWith(".pdf")) {
                noticeDialog?.setImage(null)

            }else {

                // setImage takes the file, a lambda that loads it into the preview view, and a
                // lambda run when the preview is tapped.
                noticeDialog?.setImage(file, { iv, url ->
                    val options = RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.animated_rotate_progress_bar)
                            .error(R.drawable.placeholder)

                    Glide.with(this).load(url).apply(options).into(iv)

                }) {

                    val intent = Intent(lifecycleActivity, FullScreenImageGalleryActivity::class.java)
                    val bundle = Bundle()
                    // The gallery gets a one-item list and starts at position 0.
                    bundle.putStringArrayList("KEY_IMAGES", arrayListOf(notification.file))
                    bundle.putInt("KEY_POSITION", 0)
                    intent.putExtras(bundle)
                    startActivity(intent)

                }
            }

            noticeDialog?.setLink(notification.url)

            // presence stays null when neither presence flag is set, and setAdditionalInfo then
            // receives null for it.
            var presence: CharSequence? = null
            if (notification.parentPresence) {
                val parent = SpannableStringBuilder()
                        .append(SpannableString("Parent Presence: "))
                val string = SpannableString("Required")
                string.setSpan(ForegroundColorSpan(Color.RED), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                presence = parent.append(string)
            }

            if (notification.teacherPresence) {
                val parent = SpannableStringBuilder()
                if (presence != null) parent.append(presence).append("\n")
                parent.append(SpannableString("Teacher Presence: "))
                val string = SpannableString("Required")
                string.setSpan(ForegroundColorSpan(Color.RED), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // When both parent and teacher presence are set, the teacher line follows the
                // parent line on a new line, so both reach the dialog.
                presence = parent.append(string)
            }

            // priority stays null unless the notice is important.
            var priority: CharSequence? = null
            if (notification.isImportant) {
                val parent = SpannableStringBuilder().append(SpannableString("Priority: "))
                val string = SpannableString("Important")
                string.setSpan(ForegroundColorSpan(Color.RED), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priority = parent.append(string)
            }

            noticeDialog?.setAdditionalInfo(presence, priority)

            // The notice date is formatted with the day-month-year pattern from Constant.Date.
            noticeDialog?.setDate(FormatterUtil.formatDate(notification.date, Constant.Date.DATE_SPACE_DAY_MONTH_YEAR.pattern))

            // The dialog is shown only after all of its fields are set.
            noticeDialog?.show()
    }

}
