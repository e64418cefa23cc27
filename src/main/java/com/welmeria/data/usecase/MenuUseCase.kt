package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.common.Logger
import com.welmeria.data.repository.MenuRepository
import com.welmeria.domain.entities.Menu
import com.welmeria.domain.usecase.IMenuUseCase

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Serves cached menus and loads them remotely when the cache is empty.
 */
class MenuUseCase(private val menuRepository: MenuRepository) : IMenuUseCase {

  override fun getMenus(): Observable<List<Menu>> = getBehaviorStream(Optional.empty())

  override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Menu>> {
    // Each emission from the repository is checked; an empty list starts a fetch before that same
    // empty list is passed downstream.
    return menuRepository.getMenus().flatMap(::fetchWhenNoneAndThen)
  }

  override fun fetchMenus(): Completable = menuRepository.fetchMenus()

  // Triggers a remote fetch only when the cached list is empty
  private fun fetchWhenNone(menus: List<Menu>): Completable {
    Logger.debug("MenuUseCase: fetchWhenNone(), size ${menus.size}")
    return if (menus.isNotEmpty()) Completable.complete() else fetchMenus()
  }

  /**
   * The list is emitted only after the fetch completes, so a failed fetch errors the stream
   * instead of emitting the empty list.
   */
  private fun fetchWhenNoneAndThen(menus: List<Menu>): Observable<List<Menu>> = fetchWhenNone(menus).andThen(Observable.just(menus))
}
