/*
 * Sends a file upload through the API and turns the reply into a domain Response that carries its
 * data field, or an empty string when data is null.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.repository.IFileUploadRepository
import io.reactivex.Single
import javax.inject.Inject

class FileUploadRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IFileUploadRepository {
    override fun uploadFile(file: FileContentParams): Single<Response> {
        return apiService.uploadFile(file).map {
            Response(it.data ?: "")
        }
    }
}
