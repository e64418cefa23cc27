/*
 * Loads reading materials through a use case into LiveData wrapped in Resource states, and deletes
 * them by id. Delete results are sent as one-shot ViewEvents. Construction starts the first load.
 * requestReadingMaterial puts the list itself into the loading state. fetchReadingMaterial reports
 * its progress and failure only on the separate refreshing stream and changes the list only when
 * data arrives. Every subscription goes into compositeDisposable, and every update uses postValue
 * so it can come from any thread.
 */
package com.welmeria.sms.features.menus.screens.material.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.usecase.IReadingMaterialDeleteUseCase
import com.welmeria.domain.usecase.IReadingMaterialUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.ViewEvent
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReadingMaterialViewModel @Inject constructor(
  private val readingMaterialUseCase: IReadingMaterialUseCase,
  private val readingMaterialDeleteUseCase: IReadingMaterialDeleteUseCase
) : BaseViewModel() {

  private val refreshing: MutableLiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>()

  private val readingMaterial: MutableLiveData<Resource<List<ReadingMaterial>>> = MutableLiveData<Resource<List<ReadingMaterial>>>()

  private val _deleteState: MutableLiveData<ViewEvent<Resource<Pair<Long, String>>>> = MutableLiveData(ViewEvent(Resource.none()))
  val deleteState: LiveData<ViewEvent<Resource<Pair<Long, String>>>>
    get() = _deleteState

  /**
   * refreshing starts as none, so observers see no refresh until fetchReadingMaterial runs.
   */
  init {
    refreshing.postValue(Resource.none())
    requestReadingMaterial()
  }

  fun requestReadingMaterial() {
    readingMaterial.postValue(Resource.loading())

    compositeDisposable.add(
      readingMaterialUseCase
        .getReadingMaterials()
        .subscribe({
          // A null or empty result becomes the empty state with a message, not a success carrying
          // an empty list.
          if (it.isNullOrEmpty()) {
            readingMaterial.postValue(Resource.empty("No reading materials available"))
          } else {
            readingMaterial.postValue(Resource.success(it))
          }
        }, {
          // Both branches post an error; they differ only in the fallback text used when the
          // exception has no message.
          if (it is AppErrorException && it.kind == AppErrorException.Kind.NO_CONTENT) {
            readingMaterial.postValue(Resource.error(it.message ?: "No reading materials available"))
          } else {
            readingMaterial.postValue(Resource.error(it.message ?: ""))
          }
        })
    )
  }

  fun fetchReadingMaterial() {
    refreshing.postValue(Resource.loading())
    compositeDisposable.add(
      readingMaterialUseCase
        .getReadingMaterials()
        .subscribe({
          if (it.isNullOrEmpty()) {
            readingMaterial.postValue(Resource.empty("No reading materials available"))
          } else {
            readingMaterial.postValue(Resource.success(it))
          }
          refreshing.postValue(Resource.success(true))
        }, {
          // A failed refresh touches only refreshing, so any list already shown stays in place.
          refreshing.postValue(Resource.error(it.message ?: ""))
        })
    )
  }

  /**
   * Success pairs the deleted id with the response message.
   */
  fun deleteReadingMaterial(id: Long) {
    _deleteState.postValue(ViewEvent(Resource.loading()))
    compositeDisposable.add(
      readingMaterialDeleteUseCase.deleteReadingMaterial(id)
        .observeOn(Schedulers.computation())
        .subscribeOn(Schedulers.computation())
        .subscribe({
          _deleteState.postValue(ViewEvent(Resource.success(id to it.message)))
        }, {
          _deleteState.postValue(ViewEvent(Resource.error(it.message ?: "Could not delete the reading material")))
        })
    )
  }

  /**
   * Exposes the list state as read-only LiveData.
   */
  fun readingMaterial(): LiveData<Resource<List<ReadingMaterial>>> {
    return readingMaterial
  }

  fun refreshing(): LiveData<Resource<Boolean>> {
    return refreshing
  }
}
