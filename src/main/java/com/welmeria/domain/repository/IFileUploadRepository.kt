/*
 * Declares one upload call for FileContentParams, answered by a Single that emits one Response or
 * an error.
 */
package com.welmeria.domain.repository

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.FileContentParams

import io.reactivex.Single

interface IFileUploadRepository {

    /**
     * Upload given [FileContentParams] to server
     */
    fun uploadFile(file: FileContentParams): Single<Response>
}
