/*
 * Runs the online-admission form. It loads the selectable school classes on creation and can
 * submit an admission, and it exposes each as a Resource stream. Every call first posts loading,
 * then success or error from a subscription on the computation scheduler, held in
 * compositeDisposable. Both MutableLiveData start at none, and callers see only read-only LiveData
 * views of them.
 */
package com.welmeria.sms.features.onlineAdmission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.params.OnlineAdmissionParams
import com.welmeria.domain.usecase.IOnlineAdmissionClassUseCase
import com.welmeria.domain.usecase.IOnlineAdmissionCreateUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnlineAdmissionViewModel @Inject constructor(
    private val classUseCase: IOnlineAdmissionClassUseCase,
    private val admissionCreateUseCase: IOnlineAdmissionCreateUseCase
) : BaseViewModel() {

    private val _schoolClass by lazy {
        MutableLiveData<Resource<List<SchoolClass>>>(Resource.none())
    }

    private val _createAdmission by lazy {
        MutableLiveData<Resource<String>>(Resource.none())
    }

    /**
     * The getters cast the private MutableLiveData to LiveData, so callers can observe but not
     * post.
     */
    val schoolClass get() = _schoolClass as LiveData<Resource<List<SchoolClass>>>
    val createUseCase get() = _createAdmission as LiveData<Resource<String>>


    init {
        fetchSchoolClass()
    }

    /**
     * Called once from init. Each later call posts loading again and adds another subscription
     * rather than replacing the earlier one.
     */
    fun fetchSchoolClass() {
        _schoolClass.postValue(Resource.loading())
        compositeDisposable.add(
            classUseCase.getClasses()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { it ->
                        _schoolClass.postValue(Resource.success(it))
                    },
                    {
                        _schoolClass.postValue(Resource.error(it.message ?: "Could not load required resources, please try again later."))
                    }
                )
        )
    }

    /**
     * On success only response.message is posted and the rest of the response is dropped. An error
     * posts the throwable's message or a fixed fallback text.
     */
    fun submitOnlineAdmission(onlineAdmissionParams: OnlineAdmissionParams) {
        _createAdmission.postValue(Resource.loading())
        compositeDisposable.add(
            admissionCreateUseCase.createOnlineAdmission(onlineAdmissionParams)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { response ->
                        _createAdmission.postValue(Resource.success(response.message))
                    },
                    {
                        _createAdmission.postValue(Resource.error(it.message ?: "Could not complete your request, please try again later."))
                    }
                )
        )
    }

}
