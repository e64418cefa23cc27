/*
 * Fetches featured image strings from the API and wraps each successful list in a present
 * Optional.
 */
package com.welmeria.data.repository

import com.annimon.stream.Optional
import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.repository.IAssetsRepository
import io.reactivex.Single
import javax.inject.Inject

class AssetsRepository @Inject constructor(
        private val apiService: ApiServiceProxy) : IAssetsRepository {

    override fun fetchFeaturedImages(): Single<Optional<List<String>>> {
        return apiService.getFeaturedImages()
                .map { Optional.of(it) }
    }
}
