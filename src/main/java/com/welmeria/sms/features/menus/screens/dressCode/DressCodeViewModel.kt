/*
 * Loads dress codes from the use case and exposes them through two LiveData streams. dressCode
 * carries the list's loading, success, empty or error state, and refreshing carries only the
 * progress of a pull-to-refresh. requestDressCode is the full load and moves dressCode through
 * loading. fetchDressCode leaves dressCode alone until new data arrives. Both subscriptions are
 * kept in compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.DressCode
import com.welmeria.domain.usecase.IDressCodeUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import javax.inject.Inject

class DressCodeViewModel @Inject constructor(private val dressCodeUseCase: IDressCodeUseCase) :
    BaseViewModel() {

    private val refreshing: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val dressCode: MutableLiveData<Resource<List<DressCode>>> = MutableLiveData()

    /**
     * Requests the dress codes, posting a loading state first and then
     * the result, an empty state or an error.
     */
    fun requestDressCode() {
        dressCode.postValue(Resource.loading())
        compositeDisposable.add(
            dressCodeUseCase.getDressCode()
                .subscribe({ setDressCodes(it) }, ::setError)
        )
    }

    private fun setError(throwable: Throwable) {
        // A NO_CONTENT AppErrorException becomes an empty state rather than an error, with a
        // fallback message if it has none.
        if (throwable is AppErrorException && throwable.kind == AppErrorException.Kind.NO_CONTENT) {
            dressCode.postValue(Resource.empty(throwable.message ?: "No dress codes available"))
            return
        }
        dressCode.postValue(Resource.error(throwable.message ?: ""))
    }

    private fun setDressCodes(it: List<DressCode>) {
        dressCode.postValue(Resource.success(it))
    }

    /** Reloads the dress codes, reporting progress and errors through refreshing. */
    fun fetchDressCode() {
        refreshing.postValue(Resource.loading())
        // On success the new list goes to dressCode and refreshing drops back to none. On failure
        // only refreshing gets the error, so dressCode keeps its last value.
        compositeDisposable.add(
            dressCodeUseCase.getDressCode()
                .subscribe({ setDressCodes(it); refreshing.postValue(Resource.none()) }, ::setRefreshError)
        )
    }

    private fun setRefreshError(throwable: Throwable?) {
        refreshing.postValue(Resource.error(throwable?.message ?: ""))
    }

    /**
     * Runs after the property initializers above it, so both LiveData fields exist before the
     * first load posts to them.
     */
    init {
        refreshing.postValue(Resource.none())
        requestDressCode()
    }

    fun getDressCode(): LiveData<Resource<List<DressCode>>> = dressCode

    fun refreshing(): LiveData<Resource<Boolean>> = refreshing

}
