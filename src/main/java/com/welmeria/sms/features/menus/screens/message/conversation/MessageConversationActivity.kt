/*
 * Shows one conversation in a reversed RecyclerView built from three lists held by the view model:
 * messages being sent, messages pushed in while the screen is open, and the fetched history. A
 * change to any of the three rebuilds the whole list through showMessages. Pushed messages arrive
 * as a NEW_MESSAGE_RECEIVED broadcast, are filtered by opponentId and are handed to the view
 * model. Sending text and picked files also goes through the view model, and the screen only
 * reflects the state it posts. The receiver is registered in onCreate and unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.welmeria.sms.features.menus.screens.message.conversation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.RemoteContent
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.loadProfile
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.FilePickerActivity
import com.welmeria.sms.core.utils.FileViewer
import com.welmeria.sms.databinding.ItemMessageConversationBinding
import com.welmeria.sms.features.menus.screens.message.thread.formatDate
import com.welmeria.uikit.views.ErrorView
import droidninja.filepicker.utils.ContentUriUtils
import javax.inject.Inject

/**
 * The conversation with one user: its history (older pages on pull-down), messages sent from
 * here (shown at once as sending, then sent or failed), messages pushed while the screen is open,
 * a text box and file attachments.
 */
class MessageConversationActivity : FilePickerActivity() {

    @Inject
    lateinit var tokenStore: TokenStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<MessageConversationViewModel> { viewModelFactory }

    override val maxAttachmentCount: Int = 5

    private lateinit var conversationAdapter: BaseQuickAdapter<Message, BaseViewHolder>
    private lateinit var opponentUser: MessageUser
    private lateinit var currentUser: MessageUser
    /**
     * Holds -1 only until onCreate. After that it is the opponentId extra, or the opponent user's
     * id when that extra is absent. Every fetch and send, and the broadcast filter, use this
     * value.
     */
    private var opponentId: Long = -1

    /**
     * The last history list posted as success. It is kept so the loading and error branches can
     * tell whether anything is on screen, and it is merged into every rebuild.
     */
    private var history: List<Message> = emptyList()

    private val newMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra, or one of another type, ends here without effect.
            val message = intent?.getSerializableExtra("PARAMS_NEW_MESSAGE") as? Message ?: return
            // only messages of this conversation
            if (message.sender.id == opponentId || message.receiver.id == opponentId) {
                viewModel.receiveMessage(message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_conversation)

        // Both users are required extras; the non-null casts throw if either is absent.
        opponentUser = intent.getSerializableExtra("opponentUser") as MessageUser
        currentUser = intent.getSerializableExtra("currentUser") as MessageUser
        opponentId = intent.getLongExtra("opponentId", opponentUser.id)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The opponentName extra overrides the user's own name in the title.
        supportActionBar?.title = intent.getStringExtra("opponentName") ?: opponentUser.name

        val errorView = findViewById<ErrorView>(R.id.errorView)
        val swipeToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        val edtMessage = findViewById<EditText>(R.id.edtMessage)

        conversationAdapter = object : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message_conversation) {
            override fun convert(holder: BaseViewHolder, item: Message) {
                bindMessage(ItemMessageConversationBinding.bind(holder.itemView), item)
            }
        }
        // Only rows that carry an attachment react to taps; the file opens in FileViewer under its
        // own name.
        conversationAdapter.setOnItemClickListener { _, _, position ->
            val content = conversationAdapter.getItem(position).fileContent ?: return@setOnItemClickListener
            FileViewer.openDocumentViewer(this, content.name, content)
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // newest message at the bottom
            layoutManager = LinearLayoutManager(this@MessageConversationActivity, RecyclerView.VERTICAL, true)
            adapter = conversationAdapter
        }

        viewModel.messageConversation.observe(this) { resource ->
            swipeToRefresh.isRefreshing = resource.isLoading && history.isNotEmpty()
            when {
                resource.isLoading -> if (history.isEmpty()) {
                    errorView.visible()
                    errorView.changeType(ErrorView.PROGRESS)
                }
                resource.isSuccessful -> {
                    errorView.gone()
                    // A success without data clears the history, so only sending and pushed
                    // messages remain.
                    history = resource.data.orElse(emptyList())
                    showMessages()
                }
                // Errors and empty results take over the screen only when nothing at all is shown.
                // Otherwise the current list stays and only the spinner stops.
                resource.isEmpty || resource.hasError() -> {
                    swipeToRefresh.isRefreshing = false
                    if (history.isEmpty() && conversationAdapter.data.isEmpty()) {
                        errorView.visible()
                        errorView.changeType(resource.errorType)
                        errorView.setErrorDescription(resource.message)
                    }
                }
            }
        }
        // A change to either list rebuilds the merged list.
        viewModel.sendingMessageConversation.observe(this) { showMessages() }
        viewModel.newMessageConversation.observe(this) { showMessages() }

        // Pulling down asks for older pages, while retry starts again from the first fetch.
        swipeToRefresh.setOnRefreshListener { viewModel.loadMoreMessages(opponentId) }
        errorView.setOnRetryListener { viewModel.fetchMessageConversation(opponentId) }

        findViewById<MaterialButton>(R.id.sendBtn).setOnClickListener {
            val text = edtMessage.text.toString().trim()
            // Blank or whitespace-only input is not sent. The box is cleared as soon as the text
            // is handed over, before the send result is known.
            if (text.isNotEmpty()) {
                viewModel.sendMessage(opponentId, text, null, currentUser, opponentUser)
                edtMessage.setText("")
            }
        }
        findViewById<MaterialButton>(R.id.attachBtn).setOnClickListener { pickDocuments() }

        val filter = IntentFilter("NEW_MESSAGE_RECEIVED")
        // From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(newMessageReceiver, filter)
        }

        // The fetch runs last, after the observers and the receiver exist, so its loading state
        // and any message pushed during it are caught.
        viewModel.fetchMessageConversation(opponentId)
    }

    /** Newest first: messages being sent, those received while open, then the history. */
    private fun showMessages() {
        // The layout manager is reversed, so index 0 is drawn at the bottom. With one sending
        // message, one pushed message and ten history messages, the sending one sits lowest and
        // the oldest history message sits at the top.
        val messages = ArrayList<Message>()
        messages.addAll(viewModel.sendingMessageConversation.value.orEmpty())
        messages.addAll(viewModel.newMessageConversation.value.orEmpty())
        messages.addAll(history)
        // Any message on screen hides the error or progress view, even while the history is still
        // loading.
        if (messages.isNotEmpty()) findViewById<ErrorView>(R.id.errorView).gone()
        // setNewInstance replaces the adapter's list outright on every call.
        conversationAdapter.setNewInstance(messages)
    }

    private fun bindMessage(binding: ItemMessageConversationBinding, item: Message) {
        // The side is chosen by comparing the sender id with the current user; everything else
        // goes on the receiving side.
        val sentByMe = item.sender.id == currentUser.id
        val content = item.fileContent
        if (sentByMe) {
            binding.senderContainer.visible()
            binding.receiverContainer.gone()
            binding.sendTextView.visible(!item.message.isNullOrEmpty())
            binding.sendTextView.text = item.message
            // Any status other than SENDING or FAILED shows the formatted time.
            binding.sentTimeTextView.text = when (MessageStatus.of(item.status)) {
                MessageStatus.SENDING -> "Sending..."
                MessageStatus.FAILED -> "Failed to send"
                else -> item.formatDate()
            }
            binding.senderProfileImage.loadProfile(item.sender.profileImage, item.sender.name)
            bindContent(content, binding.sendFileTextView, binding.sendAttachmentImageView)
        } else {
            binding.receiverContainer.visible()
            binding.senderContainer.gone()
            binding.receivedTextView.visible(!item.message.isNullOrEmpty())
            binding.receivedTextView.text = item.message
            binding.receivedTimeTextView.text = item.formatDate()
            binding.receiverProfileImage.loadProfile(item.sender.profileImage, item.sender.name)
            bindContent(content, binding.receivedFileTextView, binding.receivedAttachmentImageView)
        }
    }

    /** An image attachment shows as the picture, any other file by its name. */
    private fun bindContent(content: FileContent?, fileText: android.widget.TextView, image: android.widget.ImageView) {
        // Local attachments load from their file and remote ones from their URL, since Glide takes
        // either source.
        val source: Any? = when (content) {
            is LocalContent -> content.file
            is RemoteContent -> content.url
            else -> null
        }
        // Falls back to the file name when the type is not an image or no source exists; with no
        // content, both views are hidden.
        if (content != null && FileViewer.isSupportedImage(content.fileType) && source != null) {
            fileText.gone()
            image.visible()
            Glide.with(image).load(source).into(image)
        } else {
            image.gone()
            fileText.visible(content != null)
            fileText.text = content?.name
        }
    }

    /**
     * Returns no pre-selected files, because each pick is sent at once through attach.
     */
    override fun selectedFiles(): List<FileContent> = emptyList()

    override fun onDocumentPick(uris: List<Uri>) {
        attach(uris)
    }

    override fun onPhotoPick(uris: List<Uri>) {
        attach(uris)
    }

    private fun attach(uris: List<Uri>) {
        // URIs whose file path cannot be resolved are dropped; e.g. three picks with one
        // unresolved send two paths.
        val paths = uris.mapNotNull { ContentUriUtils.getFilePath(this, it) }
        viewModel.attachFiles(paths, currentUser, opponentUser)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(newMessageReceiver)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
