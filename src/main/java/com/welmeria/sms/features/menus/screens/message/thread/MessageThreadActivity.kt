/*
 * Shows the user's message threads in a paged list that can be refreshed by swiping, and opens
 * either a conversation or a new-message screen. The view model's messageThread LiveData drives
 * the screen. Whether the adapter's load-more module is loading decides how each Resource is
 * applied: a loading state shows the error view's progress, a failure or empty result is reported
 * by a toast or by the error view, and a success appends to the list or replaces it. Paging asks
 * the view model for more only while messageThreadSize exceeds the adapter's item count. Rows and
 * conversation extras find the other party through opponentUser and currentUser, which compare
 * against the lazily read token-store id.
 */
package com.welmeria.sms.features.menus.screens.message.thread

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.Message
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.applyDivider
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.loadProfile
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.databinding.ActivityMessageThreadBinding
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationActivity
import com.welmeria.sms.features.menus.screens.message.opponents.MessageOpponentsActivity
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class MessageThreadActivity : BaseActivity() {

    @Inject
    lateinit var tokenStore: TokenStore
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Deferred with lazy because tokenStore is a lateinit field that would throw if read before it
     * is set. The id is read on first use and then cached for the activity's lifetime.
     */
    private val loggedInUserId = lazy {
        tokenStore.id()
    }
    private lateinit var threadAdapter: BaseQuickAdapter<Message, BaseViewHolder>
    private lateinit var binding: ActivityMessageThreadBinding
    private val messageThreadViewModel by viewModels<MessageThreadViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageThreadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Implementing LoadMoreModule is what makes threadAdapter.loadMoreModule usable in the
        // observer and the load-more listener below.
        threadAdapter = object :
            BaseQuickAdapter<Message, BaseViewHolder>(R.layout.message_thread_item),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: Message) {
                val opponent = opponentUser(item)
                holder.setText(R.id.senderNameTV, opponent.name)
                holder.getView<ImageView>(R.id.senderProfileImage)
                    .loadProfile(opponent.profileImage, opponent.name)
                holder.setText(R.id.messageSubjectTV, item.message)
                holder.setText(R.id.messageTime, item.formatDate())
            }
        }
        // The conversation screen receives the whole message and both users, plus the opponent's
        // id, name and image as separate extras.
        threadAdapter.setOnItemClickListener { _, _, position ->
            val item = threadAdapter.getItem(position)
            val opponent = opponentUser(item)
            Intent(this, MessageConversationActivity::class.java).apply {
                putExtra("message", item)
                putExtra("opponentUser", opponent)
                putExtra("currentUser", currentUser(item))
                putExtra("opponentId", opponent.id)
                putExtra("opponentName", opponent.name)
                putExtra("opponentProfileImage", opponent.profileImage)
            }.let(::startActivity)
        }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.applyDivider(layoutManager.orientation)
        binding.recyclerView.adapter = threadAdapter

        messageThreadViewModel.messageThread.observe(this) { resource ->
            when {
                // While a load-more is in flight, the list and its load-more footer stay as they
                // are, so a page fetch does not cover the screen. Only a full fetch disables swipe
                // and shows the progress state.
                resource.isLoading() ->
                    if (!threadAdapter.loadMoreModule.isLoading) {
                        binding.swipeToRefreshLayout.isEnabled = false
                        binding.errorView.visible()
                        // Show the progress state of the error view
                        binding.errorView.changeType(ErrorView.PROGRESS)
                    }
                // Empty and error are handled alike. During load-more, the message is toasted and
                // the footer is marked failed so the user can retry. Otherwise the error view
                // takes the message and error type.
                resource.hasError() or resource.isEmpty() -> {
                    if (threadAdapter.loadMoreModule.isLoading) {
                        toast(resource.message)
                        threadAdapter.loadMoreModule.loadMoreFail()
                    } else {
                        binding.errorView.visible()
                        binding.errorView.setErrorDescription(resource.message)
                        binding.errorView.changeType(resource.errorType)
                    }
                    binding.swipeToRefreshLayout.isRefreshing = false
                }
                resource.isSuccessful() -> {
                    // The same load-more flag that suppressed the loading state here selects
                    // append versus replace.
                    if (threadAdapter.loadMoreModule.isLoading) { // We are loading more items
                        /* Append new data*/
                        threadAdapter.addData(resource.data.get() as List<Message>)
                        threadAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // A full fetch replaces the adapter's data with a new mutable list rather
                        // than appending.
                        threadAdapter.setNewInstance(
                            resource.data.get().toMutableList()
                        )
                    }
                    binding.swipeToRefreshLayout.isEnabled = true
                    binding.errorView.gone()
                    binding.swipeToRefreshLayout.isRefreshing = false
                }
            }
        }

        threadAdapter.loadMoreModule.setOnLoadMoreListener {
            // Ends paging when the view model's size is not above what is shown. For example, size
            // 20 with 20 rows calls loadMoreEnd(false), which keeps the end footer visible. Size
            // 30 with 20 rows asks for the next page.
            if (messageThreadViewModel.messageThreadSize.get() <= threadAdapter.itemCount) {
                threadAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                messageThreadViewModel.loadMoreMessageThreads()
            }
        }

        binding.swipeToRefreshLayout.setOnRefreshListener {
            messageThreadViewModel.fetchMessageThreads()
        }

        binding.errorView.setOnRetryListener {
            messageThreadViewModel.fetchMessageThreads()
        }

        binding.newMessageBtn.setOnClickListener {
            Intent(this, MessageOpponentsActivity::class.java).apply {
            }.also(::startActivity)
        }
    }

    /**
     * Picks the other party. If the sender is not the logged-in user, the sender is the opponent;
     * otherwise the receiver is. For example, with logged-in id 5, sender 7 and receiver 5, the
     * opponent is 7.
     */
    private fun opponentUser(message: Message) =
        if (loggedInUserId.value != message.sender.id) {
            // Messaging to different user
            message.sender
        } else {
            message.receiver
        }

    /**
     * Mirror of opponentUser. With logged-in id 5, sender 7 and receiver 5, this returns the
     * receiver 5.
     */
    private fun currentUser(message: Message) =
        if (loggedInUserId.value != message.sender.id) {
            // Messaging to different user
            message.receiver
        } else {
            message.sender
        }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
