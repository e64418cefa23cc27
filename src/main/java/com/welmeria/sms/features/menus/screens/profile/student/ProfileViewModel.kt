/*
 * Loads and refreshes the active user's profile for a student profile screen and exposes the
 * results as Resource-wrapped LiveData. Construction immediately starts the first load, and
 * fetchProfile later runs a separate refresh whose outcome goes to its own stream. Each stream
 * reports loading first and then success or error. Both subscriptions are held in the
 * compositeDisposable from BaseViewModel.
 */
package com.welmeria.sms.features.menus.screens.profile.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.usecase.IProfileUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProfileViewModel @Inject constructor(private val profileUserCase: IProfileUseCase) : BaseViewModel() {

  /**
   * Starts as Resource.none(), so observers see "no action yet" until requestProfile posts
   * loading.
   */
  private val profile = MutableLiveData<Resource<Profile>>(Resource.none())
  private val refresh = MutableLiveData<Resource<Boolean>>(Resource.none())

  init {
    requestProfile()
  }

  private fun requestProfile() {
    // postValue is used here and in the callbacks because the results arrive on a computation
    // thread, not the main thread.
    profile.postValue(Resource.loading())
    compositeDisposable.add(
        profileUserCase.getActiveUserProfile()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
              // An empty optional is reported as an error with a fixed message rather than as an
              // empty success.
              if (it.isPresent) {
                profile.postValue(Resource.success(it.get()))
              } else {
                profile.postValue(Resource.error("No profile information found"))
              }
            }, {
              Logger.debug("ProfileViewModel: requestProfile(), ${it.message}", it)
              // A failure without a message is still posted as an error, with an empty string as
              // its text.
              profile.postValue(Resource.error(it.message ?: ""))
            })
    )
  }

  fun fetchProfile() {
    refresh.postValue(Resource.loading())
    compositeDisposable.add(
        profileUserCase.fetchUserProfile()
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
              // Only signals that the fetch finished; the refreshed profile itself is not posted
              // to profile here.
              refresh.postValue(Resource.success(true))
            }, {
              refresh.postValue(Resource.error(it.message ?: ""))
            })
    )
  }

  fun refreshing(): LiveData<Resource<Boolean>> = refresh

  fun profile(): LiveData<Resource<Profile>> = profile
}
