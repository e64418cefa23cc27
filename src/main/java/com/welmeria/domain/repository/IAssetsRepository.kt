/*
 * Declares a one-shot lookup of featured image strings, wrapped in Optional so the list may be
 * absent.
 */
package com.welmeria.domain.repository

import com.annimon.stream.Optional

import io.reactivex.Single

interface IAssetsRepository {

    /**
     * Fetch assets url
     */
    fun fetchFeaturedImages(): Single<Optional<List<String>>>
}
