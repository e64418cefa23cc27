/*
 * Exposes the teachers list and a refresh status as two Resource-wrapped LiveData streams, filled
 * from subscriptions to the teachers use case. Construction sets refreshing to none and starts the
 * first list load. Subscriptions are added to compositeDisposable, and values are posted so
 * callbacks may run on any thread.
 */
package com.welmeria.sms.features.menus.screens.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welmeria.domain.entities.Teacher
import com.welmeria.domain.usecase.ITeachersUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource

import javax.inject.Inject

class ContactsViewModel @Inject constructor(
    private val booksUseCase: ITeachersUseCase
) : BaseViewModel() {

    private val refreshing = MutableLiveData<Resource<Boolean>>()

    private val teachers = MutableLiveData<Resource<List<Teacher>>>()

    init {
        refreshing.postValue(Resource.none())
        requestTeachers()
    }

    fun requestTeachers() {
        teachers.postValue(Resource.loading())

        compositeDisposable.add(
            booksUseCase.getTeachers()
                .subscribe(
                    { teachers.postValue(Resource.success(it)) },
                    { teachers.postValue(Resource.error(it.message ?: "")) }
                )
        )
    }

    /**
     * Only success or an error message is posted here, not the fetched data. A null message
     * becomes an empty string.
     */
    fun fetchTeachers() {
        refreshing.postValue(Resource.loading())

        compositeDisposable.add(
            booksUseCase.fetchTeachers()
                .subscribe(
                    { refreshing.postValue(Resource.success(true)) },
                    { refreshing.postValue(Resource.error(it.message ?: "")) }
                )
        )
    }

    fun teachers(): LiveData<Resource<List<Teacher>>> = teachers

    fun refreshing(): LiveData<Resource<Boolean>> = refreshing
}
