/*
 * Shows the users the signed-in user can message, as a paged list from MessageOpponentsViewModel,
 * and opens a conversation when one is tapped. onCreate wires the binding, adapter, observers and
 * listeners. The opponents LiveData drives the progress and error view, the swipe-refresh state
 * and the adapter's load-more footer. Whether a load-more request is in progress decides whether a
 * result is appended or replaces the list. Non-students also get a class and section picker whose
 * choices refetch the opponents filtered by those ids.
 */
package com.welmeria.sms.features.menus.screens.message.opponents

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.MessageUser
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.applyDivider
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.loadProfile
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.sms.databinding.ActivityMessageOpponentsBinding
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationActivity
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class MessageOpponentsActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMessageOpponentsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    classSectionViewController = ClassSectionViewController(this, classSectionViewModel)

    // Each row shows the opponent's name and profile image, and its subject and time fields are
    // set to empty text.
    threadAdapter = object : BaseQuickAdapter<MessageUser, BaseViewHolder>(R.layout.message_thread_item), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MessageUser) {
            holder.setText(R.id.senderNameTV, item.name)
            holder.getView<ImageView>(R.id.senderProfileImage).loadProfile(item.profileImage, item.name)

            holder.setText(R.id.messageSubjectTV, "")
            holder.setText(R.id.messageTime, "")
        }
    }
    threadAdapter.setOnItemClickListener { _, _, position ->
        val opponent = threadAdapter.getItem(position)
        val intent = Intent(this@MessageOpponentsActivity, MessageConversationActivity::class.java).apply {
            putExtra("opponentUser", opponent)
            // The current user is sent with only its id filled in, the other fields empty or null.
            putExtra("currentUser", MessageUser(loggedInUserId, "", null, "", null))
            putExtra("opponentId", opponent.id)
            putExtra("opponentName", opponent.name)
            putExtra("opponentProfileImage", opponent.profileImage)
        }
        startActivity(intent)
    }

    val layoutManager = LinearLayoutManager(this)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.applyDivider(layoutManager.orientation)
    binding.recyclerView.adapter = threadAdapter

    // The full-screen progress view appears only for a fresh load. While the load-more footer is
    // active, the loaded rows stay visible and only the footer shows progress.
    messageThreadViewModel.opponents.observe(this, Observer { resource ->
        if (resource.isLoading) {
            if (!threadAdapter.loadMoreModule.isLoading) {
                binding.swipeToRefreshLayout.isEnabled = false
                binding.errorView.visible()
                binding.errorView.changeType(ErrorView.PROGRESS)
            }
        } else if (resource.hasError() || resource.isEmpty) {
            // A failed or empty page during load-more shows a toast and marks the footer failed,
            // keeping the rows already shown. A failed or empty first load replaces the list with
            // the error view, using the resource's message and error type.
            if (threadAdapter.loadMoreModule.isLoading) {
                toast(resource.message)
                threadAdapter.loadMoreModule.loadMoreFail()
            } else {
                binding.errorView.visible()
                binding.errorView.setErrorDescription(resource.message)
                binding.errorView.changeType(resource.errorType)
            }
            binding.swipeToRefreshLayout.isRefreshing = false
        } else if (resource.isSuccessful) {
            // On success during paging, the page is appended and the footer finishes. Otherwise,
            // the list is replaced, and null data becomes an empty list.
            if (threadAdapter.loadMoreModule.isLoading) {
                threadAdapter.addData(resource.data.get())
                threadAdapter.loadMoreModule.loadMoreComplete()
            } else {
                threadAdapter.setNewInstance(resource.data.get().orEmpty().toMutableList())
            }
            binding.swipeToRefreshLayout.isEnabled = true
            binding.errorView.gone()
            binding.swipeToRefreshLayout.isRefreshing = false
        }
    })

    threadAdapter.loadMoreModule.setOnLoadMoreListener {
        // Stops paging once the reported total does not exceed the rows held. For example, with a
        // total of 20, 20 rows end the list, while 15 rows request the next page.
        if (messageThreadViewModel.opponentsSize.get() <= threadAdapter.itemCount) {
            threadAdapter.loadMoreModule.loadMoreEnd()
        } else {
            messageThreadViewModel.loadMoreOpponents()
        }
    }

    // Refresh and retry both reload the classes and refetch the opponents with no arguments.
    binding.swipeToRefreshLayout.setOnRefreshListener {
        classSectionViewModel.getClasses()
        messageThreadViewModel.fetchOpponents()
    }
    binding.errorView.setOnRetryListener {
        classSectionViewModel.getClasses()
        messageThreadViewModel.fetchOpponents()
    }

    // Picking a class refetches by class id alone, and picking a section refetches by both the
    // class and section ids.
    if (!tokenStore.isStudent) {
        binding.classSectionContainer.addView(classSectionViewController.view())
        classSectionViewModel.classes().observe(this) {
            if (it.isSuccessful) classSectionViewController.setClasses(it.data.orElse(listOf()))
        }
        classSectionViewModel.sections().observe(this) {
            if (it.isSuccessful) classSectionViewController.setSections(it.data.orElse(listOf()))
        }
        classSectionViewController.setOnClassChooseListener {
            messageThreadViewModel.fetchOpponents(classId = it)
        }
        classSectionViewController.setOnSectionChooseListener { classId, sectionId ->
            messageThreadViewModel.fetchOpponents(classId = classId, sectionId = sectionId)
        }
    }
  }

  /**
   * The Up arrow acts the same as the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return super.onSupportNavigateUp()
  }

  /**
   * Falls back to 0L when the token store has no id. It is lazy, so it is read only after
   * tokenStore has been injected.
   */
  private val loggedInUserId by lazy { tokenStore.id() ?: 0L }
  private val messageThreadViewModel by viewModels<MessageOpponentsViewModel> { viewModelFactory }
  private val classSectionViewModel by viewModels<ClassSectionViewModel> { viewModelFactory }
  /**
   * Assigned at the start of onCreate, because every view lookup depends on it.
   */
  private lateinit var binding: ActivityMessageOpponentsBinding
  @Inject
  lateinit var tokenStore: TokenStore
  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  private lateinit var classSectionViewController: ClassSectionViewController
  /**
   * Created in onCreate before the click, observer and load-more listeners that use it are
   * registered.
   */
  private lateinit var threadAdapter: BaseQuickAdapter<MessageUser, BaseViewHolder>

}
