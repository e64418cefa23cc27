/*
 * Sends a file described by FileContentParams through the upload repository and returns its
 * Response as a Single.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.FileUploadRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.usecase.IFileUploadUseCase

import io.reactivex.Single

class FileUploadUseCase(private val fileUploadRepository: FileUploadRepository) :
    IFileUploadUseCase {

    override fun sendFile(params: FileContentParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    override fun getSingle(params: Optional<FileContentParams>): Single<Response> {
        // params.get() needs a value to be present; sendFile always wraps its argument, so calls
        // should go through it.
        return fileUploadRepository.uploadFile(params.get()) }
}
