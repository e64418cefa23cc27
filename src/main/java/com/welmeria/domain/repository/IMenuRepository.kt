package com.welmeria.domain.repository

import com.welmeria.domain.entities.Menu

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * fetchMenus signals only completion; menu data is read through getMenus.
 */
interface IMenuRepository {

  /**
   * Get locally stored menus
   */
  fun getMenus(): Observable<List<Menu>>

  /**
   * Fetch menus from server
   */
  fun fetchMenus(): Completable
}
