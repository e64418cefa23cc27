/*
 * Sends a change-password request through the use case and exposes the outcome as two LiveData
 * streams. Loading is posted first. The subscription then posts success with the result, or an
 * error with a message. An AppErrorException may also carry per-field errors. The subscription is
 * added to compositeDisposable from the base class.
 */
package com.welmeria.sms.features.menus.screens.changePassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.core.FormField
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.usecase.IChangePasswordUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import javax.inject.Inject

class ChangePasswordViewModel @Inject constructor(
   private val changePasswordUseCase: IChangePasswordUseCase
):BaseViewModel(){
    private val _changePasswordStatus = MutableLiveData<Resource<String>>(Resource.none())
    private val _fieldErrors = MutableLiveData<List<FormField>>(listOf())

    val changePasswordStatus: LiveData<Resource<String>> get() = _changePasswordStatus
    val fieldErrors: LiveData<List<FormField>> get() = _fieldErrors

    fun changePassword(oldPassword: String?, newPassword: String?, confirmPassword: String?){
        // postValue lets the callbacks run on any thread, and observers see loading before the
        // result.
        _changePasswordStatus.postValue(Resource.loading())
        compositeDisposable.add(changePasswordUseCase.changePassword(ChangePasswordParams(oldPassword, newPassword, confirmPassword)).subscribe({
            _changePasswordStatus.postValue(Resource.success(it))
        },{
            _changePasswordStatus.postValue(
                Resource.error(
                it.message ?: "Could not change your password"
            ))
            // Only AppErrorException carries field errors. If its error or fieldError is absent,
            // nothing is posted and the previous list stays.
            if(it is AppErrorException){
                it.error.orElse(null)?.fieldError?.let { it1 -> _fieldErrors.postValue(it1) }
            }
        }))
    }
}
