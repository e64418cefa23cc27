/*
 * Holds the state for creating or updating a reading material and for uploading the files attached
 * to it. It keeps one list of file contents in LiveData. uploadFile stores that list and sends
 * each local file that is not yet uploaded. Each upload result then replaces or removes that
 * file's entry in the same list, and isFileUploading and removeFile read that list too. Create or
 * update results and per-file upload outcomes are posted as Resource values. Every subscription is
 * added to compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.material.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.annimon.stream.Stream
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.domain.entities.params.FileContentContentType
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.usecase.IFileUploadUseCase
import com.welmeria.domain.usecase.IReadingMaterialCreateUseCase
import com.welmeria.domain.usecase.IReadingMaterialUpdateUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.LocalUriContent
import com.welmeria.sms.core.ui.ViewEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ReadingMaterialCreateViewModel @Inject constructor(
        private val uploadFileUseCase: IFileUploadUseCase,
        private val readingMaterialUpdateUseCase: IReadingMaterialUpdateUseCase,
        private val readingMaterialCreateUseCase: IReadingMaterialCreateUseCase
) : BaseViewModel() {

    /**
     * Starts as none, becomes loading when a request begins, then success with the response
     * message or error.
     */
    private val _readingMaterialCreateState: MutableLiveData<Resource<String>> =
            MutableLiveData(Resource.none())

    val readingMaterialCreateState: LiveData<Resource<String>> get() = _readingMaterialCreateState

    /**
     * The attached files and their upload status, read synchronously through value by the other
     * methods.
     */
    private val _uploadingFiles: MutableLiveData<List<FileContent>> = MutableLiveData(emptyList())
    /**
     * Posts loading once when a batch starts, then one success with an empty string or one error
     * for each file sent.
     */
    private val _fileUploadEvent: MutableLiveData<ViewEvent<Resource<String>>> =
            MutableLiveData(ViewEvent(Resource.none()))

    val fileUploadEvent: LiveData<ViewEvent<Resource<String>>> get() = _fileUploadEvent
    val readingContentStatus: LiveData<List<FileContent>> get() = _uploadingFiles
    /**
     * The getter reads the current value, but the setter posts, so a read right after a set may
     * still return the old list.
     */
    var readingContents: List<FileContent>
        get() = _uploadingFiles.value ?: emptyList()
        set(value) {
            _uploadingFiles.postValue(value)
        }

    /**
     * Returns false for a null list. For example, [remote, local UPLOADED, local UPLOADING] gives
     * true.
     */
    fun isFileUploading(): Boolean {
        val contents =
                _uploadingFiles.value
                        ?: return false

        // Only the local files in the list are checked
        val localContentList = contents.filterIsInstance<LocalContent>()

        return localContentList.any {
            it.uploadStatus == UploadStatus.UPLOADING
        }
    }

    /**
     * A null id creates and any other id updates. For example, id 5 failing with no message gives
     * "Could not update reading material".
     */
    fun createOrUpdateReadingMaterial(id: Long? = null, params: ReadingMaterialCreateParams) {
        _readingMaterialCreateState.postValue(Resource.loading())
        val single = if (id == null) {
            readingMaterialCreateUseCase.createReadingMaterial(params)
        } else {
            readingMaterialUpdateUseCase.updateReadingMaterial(id, params)
        }

        // Results arrive on a computation thread, so every state change here uses postValue.
        single.observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        { response ->
                            _readingMaterialCreateState.postValue(Resource.success(response.message))
                        }, { error ->
                    _readingMaterialCreateState.postValue(
                            Resource.error(
                                    error.message
                                            ?: "Could not ${if (id == null) "create" else "update"} reading material"
                            )
                    )
                }
                ).also { compositeDisposable.add(it) }
    }

    /**
     * Drops every entry with this id and posts the list even if nothing matched.
     */
    fun removeFile(id: Long) {
        val contents = _uploadingFiles.value ?: emptyList()
        val uploadingContents = Stream.of(contents).filterNot { it.id == id }.toList()
        this._uploadingFiles.postValue(uploadingContents)
    }

    fun uploadFile(files: List<FileContent>) {
        Logger.debug("FileUpload: Files: ${files.size}")
        _fileUploadEvent.postValue(ViewEvent(Resource.loading()))
        // Set at once rather than posted, so the list is in place before any upload result maps
        // over it; this means the method must run on the main thread.
        _uploadingFiles.value = files
        // Remote contents and files already UPLOADED are not sent again.
        files
                .filterIsInstance<LocalContent>()
                .filterNot {
                    it.uploadStatus == UploadStatus.UPLOADED
                }.forEach {
                    uploadFile(it)
                }
    }

    private fun uploadFile(fileStatus: LocalContent) {
        uploadFileUseCase.sendFile(
                FileContentParams(
                        fileStatus.id,
                        fileStatus.file,
                        fileStatus.fileType,
                        contentType = FileContentContentType.READING_MATERIAL
                )
        )
                // Results are handled on the main thread and set at once, so each one builds on
                // the list the previous result left (a posted list could be overwritten).
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        { file ->
                            _fileUploadEvent.postValue(ViewEvent(Resource.success("")))
                            // Only a LocalUriContent with the matching id is rebuilt, with the
                            // server message in two fields and status UPLOADED. Other content
                            // kinds with that id stay unchanged.
                            _uploadingFiles.value = readingContents.map {
                                if (it.id == fileStatus.id && it is LocalUriContent) {
                                    LocalUriContent(
                                            it.id,
                                            it.file,
                                            file.message,
                                            it.uri,
                                            it.fileType,
                                            file.message,
                                            UploadStatus.UPLOADED
                                    )

                                } else {
                                    it
                                }
                            }
                        }, {
                    // A failed file is removed from the list rather than marked, so
                    // isFileUploading no longer counts it.
                    _uploadingFiles.value = readingContents.filter { it.id != fileStatus.id }
                    _fileUploadEvent.postValue(ViewEvent(Resource.error(it.message ?: "")))
                })
                .also { compositeDisposable.add(it) }
    }
}
