/*
 * Returns the repository's featured-image list, wrapped in an Optional inside a Single, without
 * changing it.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssetsRepository
import com.welmeria.domain.usecase.IFeaturedImagesUseCase

import io.reactivex.Single

class FeaturedImageUseCase(private val assetsRepository: AssetsRepository) :
    IFeaturedImagesUseCase {

    /**
     * No parameters are needed, so getSingle gets an empty Optional.
     */
    override fun getFeaturedImages() = getSingle(Optional.empty())

    override fun getSingle(params: Optional<Nothing?>): Single<Optional<List<String>>> =
        assetsRepository.fetchFeaturedImages()
}
