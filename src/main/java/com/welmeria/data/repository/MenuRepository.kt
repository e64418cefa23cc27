/*
 * Keeps menus in a local Room cache. getMenus reads them from MenuDao. fetchMenus loads menus from
 * the API, maps them to domain objects and passes them to menuDao.cleanInstall.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.MenuDao
import com.welmeria.domain.entities.Menu
import com.welmeria.domain.repository.IMenuRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MenuRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val menuDao: MenuDao
) : IMenuRepository {

    override fun getMenus(): Observable<List<Menu>> {
        return menuDao.getMenus()
    }

    override fun fetchMenus(): Completable {
        // The request subscribes on the single scheduler, while the mapping and the DAO write run
        // on IO after observeOn.
        return apiService.getMenus()
            .subscribeOn(Schedulers.single())
            .observeOn(Schedulers.io())
            .map { mapRawMenusToMenu(it) }
            .flatMapCompletable { menuDao.cleanInstall(it) }
    }


}
