/*
 * Loads the Menu list through a menu use case and exposes it as LiveData of Resource, with a
 * separate refresh state beside it. Creating the view model posts a none refresh state and starts
 * the first load. fetchMenus later starts a fetch whose progress goes only to the refresh stream,
 * not to the menu list. Subscriptions are kept in the inherited compositeDisposable.
 */
package com.welmeria.sms.features.menus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Menu
import com.welmeria.domain.usecase.IMenuUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MenuViewModel @Inject constructor(
    private val menuUseCase: IMenuUseCase
) : BaseViewModel() {

    private val refreshing: MutableLiveData<Resource<Any>> = MutableLiveData()
    private val menus: MutableLiveData<Resource<List<Menu>>> = MutableLiveData()

    init {

        refreshing.postValue(Resource.none())
        requestMenus()
    }

    fun requestMenus() {
        // Loading is posted first so observers see progress before the result. postValue is used
        // because results arrive on a computation thread.
        menus.postValue(Resource.loading())
        compositeDisposable.add(menuUseCase.getMenus()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe(
                {
                    Logger.debug("MenuViewModel: requestMenus(), Success ${it.size}")
                    menus.postValue(Resource.success(it))
                },
                {
                    Logger.debug("MenuViewModel: requestMenus(), Error ${it.message}")
                    // A throwable without a message yields an error Resource with an empty string.
                    menus.postValue(Resource.error(it.message ?: ""))
                }))
    }

    fun fetchMenus() {
        refreshing.postValue(Resource.loading())
        compositeDisposable.add(menuUseCase.fetchMenus()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // Success carries only true; the new menus are not posted here.
                refreshing.postValue(Resource.success(true))
            },
                {
                    refreshing.postValue(Resource.error(it.message ?: ""))
                }))
    }

    fun getMenus(): LiveData<Resource<List<Menu>>>{
        return menus
    }

    fun refreshing(): LiveData<Resource<Any>> = refreshing
}
