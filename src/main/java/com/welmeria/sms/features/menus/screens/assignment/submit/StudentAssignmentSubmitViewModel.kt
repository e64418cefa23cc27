/*
 * Manages a student's answer submission. Picked files are uploaded one by one, their returned
 * links are kept in a shared list, and the answer is then posted with whatever links were
 * gathered. Four LiveData fields report progress: the file list, the file upload result, the
 * submit result and field errors. File upload results are applied on the main thread, while submit
 * results are posted from a computation thread. A successful submit resets all four fields, and
 * clear does the same at once.
 */
package com.welmeria.sms.features.menus.screens.assignment.submit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.annimon.stream.Stream
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.core.ErrorResponse
import com.welmeria.domain.entities.core.FormField
import com.welmeria.domain.entities.params.AssignmentAnswerUploadParams
import com.welmeria.domain.entities.params.FileContentContentType
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.usecase.IAssignmentAnswerUploadUseCase
import com.welmeria.domain.usecase.IFileUploadUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.Status
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class StudentAssignmentSubmitViewModel @Inject constructor(
    private val assignmentAnswerUseCase: IAssignmentAnswerUploadUseCase,
    private val fileUploadUseCase: IFileUploadUseCase
) : BaseViewModel() {

    private val assignmentSubmit: MutableLiveData<Resource<String>> = MutableLiveData(Resource.none())
    private val assignmentFileSubmit: MutableLiveData<Resource<String>> = MutableLiveData(Resource.none())
    private val fieldErrors: MutableLiveData<List<FormField>> = MutableLiveData(emptyList())
    private val uploadingFiles: MutableLiveData<List<FileUploadStatus>> =
            MutableLiveData(emptyList())

    /**
     * An empty or unset list gives false.
     */
    fun isFileUploading() = uploadingFiles.value?.any { it.uploadStatus == Status.LOADING } ?: false

    fun postAssignments(id: String, answerId: String?, title: String, body: String) {
        assignmentSubmit.postValue(Resource.loading())
        // Only entries that already hold a link are sent. For example, with three files where one
        // is still LOADING, two links go out.
        val fileLinks = uploadingFiles.value.orEmpty().mapNotNull { it.fileLink }

        val disposable = assignmentAnswerUseCase.uploadAssignment(
                AssignmentAnswerUploadParams(id, answerId, title, body, fileLinks)
        ).observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({ response: Response ->
                    assignmentSubmit.postValue(Resource.success("Assignment uploaded successfully"))
                    // These resets let the next answer start with no files, status or errors left
                    // over.
                    uploadingFiles.postValue(emptyList())
                    assignmentFileSubmit.postValue(Resource.none())
                    fieldErrors.postValue(emptyList())
                }) { e: Throwable ->
                    Logger.error("AssignmentViewModel: postAssignments(), " + e.message, e)
                    // A null message becomes an empty string, so observers always get a non-null
                    // text.
                    assignmentSubmit.postValue(Resource.error(e.message.orEmpty()))
                }
        compositeDisposable.add(disposable)
    }


    fun removeFile(id: Long) {
        val files = uploadingFiles.value.orEmpty()
        // Drops every entry with that id; an unknown id leaves the list as it was. The change is
        // posted, so it lands later on the main thread.
        val suppliedFiles = Stream.of(files).filterNot { it.id == id }.toList()
        uploadingFiles.postValue(suppliedFiles)
    }


    fun uploadFile(files: List<FileUploadStatus>) {
        Logger.debug("FileUpload: Files: " + files.size)
        assignmentFileSubmit.postValue(Resource.loading())
        // The list is set at once rather than posted, so the per-file results below find these
        // entries when they map over it. This requires the main thread, and it replaces any
        // earlier list wholesale.
        uploadingFiles.value = files

        Logger.debug("FileUpload: Files: " + files.joinToString(separator = ",") { it.file.name })

        // Entries already marked SUCCESS stay in the list but are not sent again.
        files.filter { it.uploadStatus !== Status.SUCCESS }.forEach { file: FileUploadStatus ->
            uploadFile(file)
        }
    }


    private fun uploadFile(fileStatus: FileUploadStatus) {
        // Results are handled on the main thread and set at once, so each one builds on the list
        // the previous result left.
        val disposable = fileUploadUseCase.sendFile(
                FileContentParams(fileStatus.id, fileStatus.file, fileStatus.fileType,
                        FileContentContentType.ASSIGNMENT_ANSWER)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({ response: Response ->
                    assignmentFileSubmit.postValue(Resource.success(""))
                    // Reads the current list, so removals and other uploads' results made meanwhile
                    // are kept; a file removed before its upload finished is not added back.
                    uploadingFiles.value = uploadingFiles.value.orEmpty()
                                    .map { file: FileUploadStatus ->
                                        if (file.id == fileStatus.id) {
                                            // The captured object is updated in place and returned
                                            // in its slot. Its status and link therefore change
                                            // for every holder of that instance.
                                            fileStatus.fileLink = response.message
                                            fileStatus.uploadStatus = Status.SUCCESS
                                            return@map fileStatus
                                        }
                                        file
                                    }
                }) { e: Throwable ->
                    when (e) {
                        is AppErrorException -> {
                            // Field errors are published only when the exception carries an error
                            // body, which is cast to ErrorResponse.
                            if (e.error.isPresent) {
                                val error = e.error
                                        .get() as ErrorResponse
                                fieldErrors.postValue(error.fieldError.orEmpty())
                            }
                        }
                    }
                    // A failed file is removed rather than marked failed, so postAssignments never
                    // sees a link for it. Field errors from an earlier failure stay until a submit
                    // succeeds or clear runs.
                    uploadingFiles.value = uploadingFiles.value.orEmpty()
                            .filter { file: FileUploadStatus -> file.id != fileStatus.id }
                    Logger.error("AssignmentViewModel: uploadFile(), " + e.message, e)
                    assignmentFileSubmit.postValue(
                            Resource.error(e.message ?: "An error occurred while uploading file")
                    )
                }
        compositeDisposable.add(disposable)
    }

    fun fileUploadStatus(): LiveData<List<FileUploadStatus>> = uploadingFiles
    fun assignmentSubmitStatus() = assignmentSubmit as LiveData<Resource<String>>
    fun assignmentFileUploadStatus() = assignmentFileSubmit as LiveData<Resource<String>>
    fun fieldErrors() = fieldErrors as LiveData<List<FormField>>


    /**
     * Uses direct sets, so it must run on the main thread. Observers see the empty state
     * immediately.
     */
    fun clear() {
        uploadingFiles.value = emptyList()
        assignmentFileSubmit.value = Resource.none()
        assignmentSubmit.value = Resource.none()
        fieldErrors.value = emptyList()
    }


    /**
     * Each picked file is matched to its upload result by id. uploadStatus and fileLink are
     * mutable because a successful upload rewrites them on the same object.
     */
    data class FileUploadStatus(
            val id: Long,
            val file: File,
            val path: Uri,
            val fileType: String,
            var uploadStatus: Status,
            var fileLink: String? = null
    )
}
