/*
 * Declares sending file content from FileContentParams, answered by one Response or an error
 * through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IFileUploadUseCase : ReactiveUseCase.SendUseCase<FileContentParams, Response> {
    fun sendFile(params: FileContentParams): Single<Response>
}
