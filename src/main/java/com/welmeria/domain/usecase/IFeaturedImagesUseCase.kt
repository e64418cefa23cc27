/*
 * Declares one-shot retrieval of featured image strings, wrapped in an Optional so an absent list
 * can be expressed.
 */
package com.welmeria.domain.usecase

import com.annimon.stream.Optional
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IFeaturedImagesUseCase : ReactiveUseCase.RequestUseCase<Nothing?, Optional<List<String>>> {
    fun getFeaturedImages(): Single<Optional<List<String>>>
}
