/*
 * Loads the school's details and runs a remote refresh through the injected use case. Each outcome
 * is published as a Resource on one of two LiveData streams. Construction starts the first load,
 * and profile() and refreshing() expose the streams read-only to the screen.
 */
package com.welmeria.sms.features.menus.screens.profile.school

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.usecase.ISchoolDetailsUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SchoolDetailsViewModel @Inject constructor(private val profileUserCase: ISchoolDetailsUseCase) :
    BaseViewModel() {

    /**
     * Starts as none so an observer gets a defined state before any request runs.
     */
    private val profile = MutableLiveData<Resource<SchoolDetails>>(Resource.none())
    private val refresh = MutableLiveData<Resource<Boolean>>(Resource.none())

    init {
        requestProfile()
    }

    fun requestProfile() {
        // postValue is used here because the subscription callbacks below run on a computation
        // thread, not the main thread.
        profile.postValue(Resource.loading())
        compositeDisposable.add(
            profileUserCase
                .getSchoolDetails()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    // An empty result is reported as an error, so observers see the error state
                    // both for a missing record and for a failed stream.
                    if (it.isPresent) {
                        profile.postValue(Resource.success(it.get()))
                    } else {
                        profile.postValue(Resource.error("No school information found"))
                    }
                }, {
                    Logger.debug("SchoolDetailsViewModel: requestProfile(), ${it.message}", it)
                    profile.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun fetchProfile() {
        refresh.postValue(Resource.loading())
        compositeDisposable.add(
            profileUserCase
                .fetchSchoolDetails()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    // This only signals that the fetch completed; the fetched details are not
                    // posted to profile here.
                    refresh.postValue(Resource.success(true))
                }, {
                    refresh.postValue(Resource.error(it.message ?: ""))
                })
        )
    }

    fun refreshing(): LiveData<Resource<Boolean>> = refresh
    fun profile(): LiveData<Resource<SchoolDetails>> = profile

}
