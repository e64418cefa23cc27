package com.welmeria.domain.repository

import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reading materials are observed locally; delete, create and update each emit one server Response.
 * Update takes the id plus the same params used for creation.
 */
interface IReadingMaterialRepository {

  /**
   * Get locally stored reading materials
   */
  fun getReadingMaterial(): Observable<List<ReadingMaterial>>

  /**
   * Fetch reading materials from server
   */
  fun fetchReadingMaterial(): Completable

  /**
   * Delete reading material from server
   */
  fun deleteReadingMaterial(id: Long): Single<Response>

  /**
   * Create reading material to server
   */
  fun createReadingMaterial(params: ReadingMaterialCreateParams): Single<Response>

  /**
   * Update reading material to server
   */
  fun updateReadingMaterial(
      id: Long,
      params: ReadingMaterialCreateParams
  ): Single<Response>
}
