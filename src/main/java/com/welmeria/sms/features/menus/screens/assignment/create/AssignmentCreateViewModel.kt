/*
 * Backs an assignment create or edit screen: it submits the assignment through the create or
 * update use case and uploads attached local files one request per file, reporting progress
 * through LiveData. The `uploadingFiles` list is the shared state. It holds both saved and local
 * attachments, and each upload result rewrites it from its current value. `uploadFile` and `clear`
 * assign LiveData values directly, so they must run on the main thread. A successful submit resets
 * the file list, upload status and field errors.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.annimon.stream.Stream
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.domain.entities.core.ErrorResponse
import com.welmeria.domain.entities.core.FormField
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.entities.params.FileContentContentType
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.usecase.IAssignmentCreateUseCase
import com.welmeria.domain.usecase.IAssignmentUpdateUseCase
import com.welmeria.domain.usecase.IFileUploadUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AssignmentCreateViewModel @Inject constructor(
        private val assignmentUpdateUseCase: IAssignmentUpdateUseCase,
        private val assignmentCreateUseCase: IAssignmentCreateUseCase,
        private val fileUploadUseCase: IFileUploadUseCase,
) : BaseViewModel() {
    /**
     * Status of the create or update request; on success it carries the response message.
     */
    private val assignmentSubmit = MutableLiveData<Resource<String>>(Resource.none())
    /**
     * Upload status shared by all files, so it shows whichever upload finished last rather than
     * all of them together.
     */
    private val assignmentFileSubmit = MutableLiveData<Resource<String>>(Resource.none())
    /**
     * Field errors taken from failed upload responses; a successful submit clears them.
     */
    private val fieldErrors = MutableLiveData<List<FormField>>(emptyList())
    private val uploadingFiles = MutableLiveData<List<FileContent>>(emptyList())

    /**
     * The setter posts its value, so reading this right after assigning can still return the old
     * list until the main thread applies the post.
     */
    var assignmentContents: List<FileContent>
        get() {
            return this.uploadingFiles.value ?: emptyList()
        }
        set(contents) {
            this.uploadingFiles.postValue(contents)
        }

    /**
     * The id picks the request: id = 5 calls updateAssignment(5, params), while null calls
     * createAssignment(params).
     */
    fun createAssignments(id: Long? = null, params: AssignmentCreateParams) {
        assignmentSubmit.postValue(Resource.loading())
        val single: Single<Response> = if (id != null) {
            assignmentUpdateUseCase.updateAssignment(id, params)
        } else {
            assignmentCreateUseCase.createAssignment(params)
        }

        // Results arrive on a computation thread, which is why every result is published with
        // postValue.
        compositeDisposable.add(
            single.observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .subscribe({ response ->
                        assignmentSubmit.postValue(Resource.success(response.message))
                        // Clears the attachment state after a successful submit so the screen
                        // starts fresh.
                        uploadingFiles.postValue(emptyList())
                        assignmentFileSubmit.postValue(Resource.none())
                        fieldErrors.postValue(emptyList())

                    }, { error ->
                        Logger.error("AssignmentViewModel: createAssignments(), ${error.message}", error)
                        // A null error message becomes an empty string.
                        assignmentSubmit.postValue(Resource.error(error.message ?: ""))

                    })
        )
    }

    /**
     * Drops every entry with the given id; an unknown id still posts an unchanged copy of the
     * list.
     */
    fun removeFile(id: Long) {
        val uploadingFiles = Stream.of(uploadingFiles.value.orEmpty())
                .filterNot { it.id == id }
                .toList()
        this.uploadingFiles.postValue(uploadingFiles)
    }

    // Reports an upload in progress while any local file is still uploading
    fun isFileUploading(): Boolean {
        // A list that was never set counts as no upload in progress.
        val files = uploadingFiles.value ?: return false

        // Non-local entries (files already saved with the assignment) never count as uploading;
        // an empty list reports false.
        return files.any {
            it is LocalContent && it.uploadStatus == UploadStatus.UPLOADING
        }
    }

    /**
     * Replaces the whole list and starts one request for each LocalContent whose status is not
     * UPLOADED; entries already marked UPLOADING are sent too. For example, with [saved A, local B
     * UPLOADED, local C UPLOADING], only C is sent.
     */
    fun uploadFile(files: List<FileContent>) {
        Logger.debug("FileUpload: Files: ${files.size}")

        assignmentFileSubmit.postValue(Resource.loading())
        // Assigned synchronously rather than posted, so the uploads started below and their
        // results build on this list.
        uploadingFiles.value = files

        Logger.debug("FileUpload: Files: ${files.joinToString(",") { it.name }}")
        files.filterIsInstance<LocalContent>()
                .filter { it.uploadStatus != UploadStatus.UPLOADED }
                .forEach {
                    uploadFile(it)
                }
    }

    /**
     * Sends one local file with the ASSIGNMENT content type, keyed by the entry's id.
     */
    private fun uploadFile(fileStatus: LocalContent) {
        compositeDisposable.add(
                fileUploadUseCase.sendFile(
                        FileContentParams(
                                id = fileStatus.id,
                                file = fileStatus.file,
                                fileType = fileStatus.fileType,
                                contentType = FileContentContentType.ASSIGNMENT
                        )
                )
                        // Results are handled on the main thread and set at once, so each one
                        // builds on the list the previous result left.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({ response ->

                            assignmentFileSubmit.postValue(Resource.success(""))

                            // Rebuilds the list from the current value when the response arrives,
                            // so files added or removed and other uploads' results made meanwhile
                            // are kept; only the matching local entry is swapped for an UPLOADED
                            // copy whose name is the server message.
                            this.uploadingFiles.value =
                                    assignmentContents.map {
                                        // Matching needs both the id and a LocalContent type, so a
                                        // saved entry that shares the id is left as it is.
                                        if (it.id == fileStatus.id && it is LocalContent) {
                                            LocalContent(
                                                    id = it.id,
                                                    name = response.message,
                                                    file = it.file,
                                                    fileType = it.fileType,
                                                    uploadStatus = UploadStatus.UPLOADED,
                                                    url = response.message
                                            )
                                        } else {
                                            it
                                        }
                                    }
                        }, { error ->
                            if (error is AppErrorException) {
                                // Field errors are posted only when the failure carries a server
                                // error body; any other failure leaves them unchanged.
                                if (error.error.isPresent) {
                                    val errorResponse: ErrorResponse = error.error.get()
                                    fieldErrors.postValue(
                                            errorResponse.fieldError ?: emptyList<FormField>()
                                    )
                                }
                            }

                            // A failed file is removed from the list rather than marked failed,
                            // along with any other entry that has the same id.
                            uploadingFiles.value =
                                    assignmentContents.filter {
                                        it.id != fileStatus.id
                                    }
                            Logger.error("AssignmentViewModel: uploadFile(), ${error.message}", error)
                            // Status reports the failure even if other uploads are still running
                            // or have succeeded.
                            assignmentFileSubmit.postValue(Resource.error(error.message ?: ""))
                        })
        )
    }

    /**
     * Exposed as read-only LiveData so the screen can observe it but not change it.
     */
    fun fileUploadStatus(): LiveData<List<FileContent>> = uploadingFiles

    fun assignmentCreateStatus(): LiveData<Resource<String>> = assignmentSubmit
    fun assignmentFileUploadStatus(): LiveData<Resource<String>> = assignmentFileSubmit
    fun fieldErrors(): LiveData<List<FormField>> = fieldErrors

    /**
     * Assigns directly, so it must run on the main thread; it resets all four values to their
     * initial state.
     */
    fun clear() {
        uploadingFiles.value = emptyList()
        assignmentFileSubmit.value = Resource.none()
        assignmentSubmit.value = Resource.none()
        fieldErrors.value = emptyList()
    }
}
