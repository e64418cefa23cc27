/*
 * Loads albums through the injected use case and exposes two LiveData streams. albumsState carries
 * the album list as loading, empty, success or error, and refreshing tracks a reload. Construction
 * sets refreshing to none and starts the first load, and each subscription is added to
 * compositeDisposable.
 */
package com.welmeria.sms.features.menus.screens.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.Album
import com.welmeria.domain.usecase.IAlbumUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class AlbumViewModel @Inject constructor(private val albumUseCase: IAlbumUseCase) :
    BaseViewModel() {
    private val refreshing = MutableLiveData<Resource<Boolean>>()
    private val albumsState = MutableLiveData<Resource<List<Album>>>()

    init {
        refreshing.postValue(Resource.none())
        requestAlbums()
    }

    /**
     * Initial load: a null or empty result becomes Resource.empty rather than success, and a
     * failure without a message posts an empty string.
     */
    fun requestAlbums() {
        albumsState.postValue(Resource.loading())
        compositeDisposable.add(albumUseCase.getAlbums().subscribe({
            if (it.isNullOrEmpty()) {
                albumsState.postValue((Resource.empty("No albums available")))
            } else {
                albumsState.postValue((Resource.success(it)))
            }
        }, {
            albumsState.postValue(Resource.error(it.message ?: ""))
        }))
    }

    /**
     * Reload path: loading and error status go to refreshing, so albumsState keeps its last value
     * when the reload fails. Any result, even an empty one, is posted as success.
     */
    fun fetchAlbums() {
        refreshing.postValue(Resource.loading())
        compositeDisposable.add(
            albumUseCase.getAlbums()
                .subscribe({
                    albumsState.postValue(Resource.success(it))
                    refreshing.postValue(Resource.success(true))
                }, {
                    refreshing.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun albums(): LiveData<Resource<List<Album>>> = albumsState
    fun refreshing(): LiveData<Resource<Boolean>> = refreshing
}
