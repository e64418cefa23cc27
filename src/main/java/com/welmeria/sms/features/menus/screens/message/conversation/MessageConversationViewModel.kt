/*
 * Backs one conversation screen: it loads the message history, shows outgoing messages before the
 * server confirms them, and collects incoming ones. Each use-case call runs on the computation
 * scheduler and publishes through postValue into one of three LiveData streams. sendMessage adds a
 * local placeholder to pendingSending. It then either swaps in the server's message or marks the
 * placeholder failed. Every change to pendingSending goes through postSending, which publishes a
 * copy. Attachments use the same send path, with one message per file.
 */
package com.welmeria.sms.features.menus.screens.message.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.domain.entities.params.MessageSendParams
import com.welmeria.domain.usecase.IMessageSendUseCase
import com.welmeria.domain.usecase.IMessageUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

class MessageConversationViewModel @Inject constructor(
    private val messageUseCase: IMessageUseCase,
    private val messageSendUseCase: IMessageSendUseCase
) : BaseViewModel() {

    /**
     * Starts at page 1 and goes up by one on each loadMoreMessages call.
     */
    private val currentPage: AtomicInteger = AtomicInteger(1)

    private val messageConversationSize = AtomicInteger(0)

    /**
     * Returns the value held in messageConversationSize at the time of the read.
     */
    val totalConversations: Int
        get() = messageConversationSize.get()

    private val opponentId = AtomicLong(-1)
    /**
     * Source of ids for local placeholders. It starts at -1 and counts down, so every placeholder
     * id is negative.
     */
    private val lastSendingId = AtomicLong(-1)

    private val _messageConversations: MutableLiveData<Resource<List<Message>>> =
        MutableLiveData(Resource.none())
    private val _sendingMessageStatus: MutableLiveData<ArrayList<Message>> =
        MutableLiveData(ArrayList())
    /**
     * The one mutable list of outgoing messages, newest first. It is only touched inside
     * postSending's lock, and observers receive copies of it.
     */
    private val pendingSending = ArrayList<Message>()
    /**
     * Incoming messages pushed through receiveMessage, newest first.
     */
    private val _newMessageStatus: MutableLiveData<ArrayList<Message>> = MutableLiveData(
        ArrayList()
    )

    val messageConversation: LiveData<Resource<List<Message>>>
        get() = _messageConversations
    val sendingMessageConversation: LiveData<ArrayList<Message>>
        get() = _sendingMessageStatus
    val newMessageConversation: LiveData<ArrayList<Message>>
        get() = _newMessageStatus

    /**
     * Posts loading first. A null or empty result and a NO_CONTENT error both end in the same
     * empty state. Any other error becomes an error Resource, with fallback text when the
     * exception has no message.
     */
    fun fetchMessageConversation(opponentId: Long) {

        _messageConversations.postValue(Resource.loading())

        compositeDisposable.add(
            messageUseCase.getMessages(opponentId)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { messages: List<Message>? ->
                        if (messages.isNullOrEmpty()) {
                            _messageConversations.postValue(Resource.empty("No messages available"))
                            return@subscribe
                        }

                        _messageConversations.postValue(Resource.success(messages))
                    }
                ) { e: Throwable ->
                    if (e is AppErrorException && e.kind == AppErrorException.Kind.NO_CONTENT) {
                        _messageConversations.postValue(Resource.empty("No messages available"))
                        return@subscribe
                    }

                    _messageConversations.postValue(
                        Resource.error(e.message ?: "Could not load the messages")
                    )
                }
        )
    }

    /**
     * Stores the opponent id, advances currentPage by one and runs the conversation fetch again.
     */
    fun loadMoreMessages(opponentId: Long) {

        this.opponentId.set(opponentId)

        currentPage.set(currentPage.get() + 1)
        fetchMessageConversation(opponentId)
        _messageConversations.postValue(Resource.loading())
    }

    fun attachFiles(
        paths: List<String>,
        sender: MessageUser,
        receiver: MessageUser
    ) {
        for (attachment in paths) {
            // Each path becomes its own message with no text, so two paths give two placeholders,
            // such as -1 and -2.
            this.sendMessage(receiver.id, null, attachment, sender, receiver)
        }
    }

    fun sendMessage(
        receiverId: Long, message: String?, messageContent: String? = null,
        sender: MessageUser,
        receiver: MessageUser
    ) {
        // Uses the ISO offset format and serves as both createdAt and updatedAt of the
        // placeholder.
        val currentTime = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        // Returns the current id and stores one lower. The first call yields -1 and leaves -2, and
        // the next yields -2.
        val sendingMessageId = lastSendingId.getAndSet(lastSendingId.get() - 1)

        // messageContent is treated as a file path. A null value means a text-only message.
        val file: File? = if (messageContent != null) {
            File(messageContent)
        } else {
            null
        }

        // create a local file content
        val fileContent: FileContent? = if (file != null) LocalContent(
            sendingMessageId,
            file.name,
            file,
            file.extension,
            UploadStatus.UPLOADING
        ) else null

        val sendingMessage = Message(
            id = sendingMessageId,
            message = message,
            sender = sender,
            fileContent = fileContent,
            receiver = receiver,
            createdAt = currentTime,
            status = MessageStatus.SENDING.status,
            updatedAt = currentTime,
        )

        // The placeholder is added to the shared list. The results below update that list, so
        // the placeholder is replaced, not duplicated.
        postSending {
            // Inserted at index 0 so the newest outgoing message comes first.
            it.add(0, sendingMessage)
        }

        compositeDisposable.add(
            messageSendUseCase.sendMessages(
                MessageSendParams(
                    opponentId = receiverId,
                    message = message,
                    messageContent = file
                )
            )
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { sentMessage ->

                        sendingMessage.status = MessageStatus.SENT.status

                        // On success, the message the server returned takes the placeholder's slot.
                        postSending {
                            // Identity comparison finds this exact placeholder object even if
                            // another Message compares equal. If it is gone, the server's message
                            // is prepended instead.
                            val index = it.indexOfFirst { m -> m === sendingMessage }
                            if (index >= 0) it[index] = sentMessage else it.add(0, sentMessage)
                        }

                    }
                ) {

                    // The placeholder is changed in place, and the list holds the same reference,
                    // so this change shows up on the next publish.
                    sendingMessage.status = MessageStatus.FAILED.status

                    // The empty update only republishes the list, so observers see the FAILED
                    // status.
                    postSending { }

                }
        )
    }

    /**
     * The lock keeps callbacks from separate computation threads from interleaving their changes.
     * The copy it posts is a separate list, so later changes to pendingSending do not alter it,
     * but the Message objects in it are shared.
     */
    private fun postSending(update: (ArrayList<Message>) -> Unit) {
        synchronized(pendingSending) {
            update(pendingSending)
            _sendingMessageStatus.postValue(ArrayList<Message>(pendingSending))
        }
    }

    fun receiveMessage(message: Message) {

        // Falls back to a new list when the LiveData holds null, puts the message at index 0 and
        // posts that same list.
        val newMessages = _newMessageStatus.value ?: ArrayList()
        newMessages.add(0, message)
        _newMessageStatus.postValue(newMessages)
    }
}
