/*
 * Shows the digital content for one grade and subject, and opens a video player on the tapped item
 * with the whole list as its playlist. instance() stores the two ids in the arguments.
 * onViewCreated reads them, asks DigitalContentViewModel for contents on first creation, and
 * switches errorView, the list and swipe-to-refresh to match each Resource state. Retry and
 * pull-to-refresh call back into the view model with the same ids.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.activities.player.video.IntentUtil
import com.welmeria.uikit.activities.player.video.VideoPlayerActivity

import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_dc_content.*

import javax.inject.Inject

class DigitalContentFragment : BaseFragment(R.layout.fragment_dc_content), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var digitalContentViewModel: DigitalContentViewModel
    private lateinit var digitalGradeRecyclerViewAdapter: DigitalContentRecyclerViewAdapter

    companion object {
        /**
         * Keys shared by instance(), which writes them, and onViewCreated, which reads them.
         */
        private const val ARG_GRADE_ID = "ARG_GRADE_ID"
        private const val ARG_SUBJECT_ID = "ARG_SUBJECT_ID"

        fun instance(gradeId: Long, subjectId: Long): Fragment {
            return DigitalContentFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GRADE_ID, gradeId)
                    putLong(ARG_SUBJECT_ID, subjectId)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).setSupportActionBar(contentToolbar)

        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // getLong already returns 0 for a missing key, so the 0L fallback only covers null
        // arguments. A fragment built without instance() requests ids 0 and 0.
        val gradeId = arguments?.getLong(ARG_GRADE_ID) ?: 0L
        val subjectId = arguments?.getLong(ARG_SUBJECT_ID) ?: 0L

        digitalContentViewModel =
            ViewModelProvider(
                this, viewModelFactory
            ).get(DigitalContentViewModel::class.java)
        // Only on first creation. After a configuration change the view model, scoped to this
        // fragment, is kept, and the new observer receives its latest state instead of starting
        // another load.
        if (savedInstanceState == null) {
            digitalContentViewModel.requestContents(gradeId, subjectId)
        }

        // The callback ignores the tapped item and turns the whole list into MediaItems, so the
        // player can move between items. For example, tapping the third row passes all items with
        // position 2.
        digitalGradeRecyclerViewAdapter = DigitalContentRecyclerViewAdapter { _, position, list ->
            val mediaList = list.map {
                MediaItem.Builder()
                    .setUri(Uri.parse(it.content))
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(it.title).build())
                    .build()
            }
            startVideoPlayer(mediaList, position)
        }
        digitalContentViewModel.contents()
            .observe(viewLifecycleOwner, object : Observer<Resource<List<DigitalContent>>> {
                override fun onChanged(t: Resource<List<DigitalContent>>?) {
                    // Order matters here: none is ignored, and a null resource matches no branch
                    // because every test compares against true.
                    when {
                        (t?.isNone() == true) -> return
                        (t?.isLoading() == true) -> {
                            errorView.visible()
                            contentRecyclerView.gone()
                            errorView.changeType(ErrorView.PROGRESS)
                            swipeToRefresh.isEnabled = false
                        }
                        (t?.isSuccessful() == true) -> {
                            // The data is copied into a new ArrayList before it reaches the
                            // adapter.
                            t.data.ifPresent {
                                this@DigitalContentFragment.digitalGradeRecyclerViewAdapter.updateContent(
                                    ArrayList(it)
                                )
                            }
                            errorView.gone()
                            contentRecyclerView.visible()
                            swipeToRefresh.isEnabled = true
                        }
                        (t?.hasError()?.or(t.isEmpty())) == true -> {
                            errorView.visible()
                            contentRecyclerView.gone()
                            errorView.setErrorDescription(t.message)
                            errorView.changeType(t.errorType)
                            swipeToRefresh.isEnabled = true
                        }
                    }
                }
            })

        digitalContentViewModel.refreshing()
            .observe(viewLifecycleOwner, object : Observer<Resource<Boolean>> {
                override fun onChanged(t: Resource<Boolean>?) {
                    // The spinner shows only while the refresh resource is loading. On a refresh
                    // error the current list stays in place and only a toast reports the message.
                    swipeToRefresh.isRefreshing = t?.isLoading() == true
                    if (t?.hasError() == true) {
                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })

        // Retry runs the full request again, passing through the loading view. Pull-to-refresh
        // below uses fetchContents instead.
        errorView.setOnRetryListener {
            digitalContentViewModel.requestContents(gradeId, subjectId)
        }

        swipeToRefresh.setOnRefreshListener { digitalContentViewModel.fetchContents(gradeId, subjectId) }

        contentRecyclerView.layoutManager = LinearLayoutManager(context)
        contentRecyclerView.itemAnimator = DefaultItemAnimator()
        contentRecyclerView.adapter = digitalGradeRecyclerViewAdapter
    }

    /**
     * IntentUtil adds the media items to the intent, and the start index and decoder preference go
     * in as extras under these keys. position indexes into mediaItems.
     */
    private fun startVideoPlayer(mediaItems: List<MediaItem>, position: Int) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        IntentUtil.addToIntent(mediaItems, intent)
        intent.putExtra("start_media_position", position)
        intent.putExtra("prefer_extension_decoders", true)
        startActivity(intent)
    }
}
