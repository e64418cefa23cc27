/*
 * Loads school classes on creation, then loads sections for whichever class is selected,
 * publishing each as Resource states through LiveData. Calling setClassId updates selectedClassId,
 * and the sections mediator observes it and turns each change into a getSections call. Class loads
 * and refreshes share compositeDisposable. Section loads use their own disposable, so picking
 * another class cancels the earlier section stream. refreshClassSection reports only completion or
 * failure through refreshingState.
 */
package com.welmeria.sms.core.ui.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section
import com.welmeria.domain.usecase.IClassesUseCase
import com.welmeria.domain.usecase.ISectionUseCase
import com.welmeria.sms.core.di.viewmodel.BaseViewModel
import com.welmeria.sms.core.di.viewmodel.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ClassSectionViewModel @Inject constructor(private val classUseCase: IClassesUseCase, private val sectionUseCase: ISectionUseCase): BaseViewModel() {

    private val classes: MutableLiveData<Resource<List<SchoolClass>>> = MutableLiveData(Resource.none())
    private val sections: MediatorLiveData<Resource<List<Section>>> = MediatorLiveData()
    private val refreshing: MediatorLiveData<Resource<String>> = MediatorLiveData()
    private val selectedClassId: MutableLiveData<Long> = MutableLiveData(-1L)

    /**
     * Replaced on every section load because a disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    private var sectionSubscriptionDisposable = CompositeDisposable()
    init {
        sections.postValue(Resource.none())
        // -1 means no class is selected yet
        sections.addSource(selectedClassId) {
            if (it != -1L) {
                this.getSections(it)
            }
        }
        getClasses()
    }

    fun getClasses() {
        // Loading is posted before subscribing, so observers see loading first, then a success for
        // each emission or an error on failure.
        classes.postValue(Resource.loading())
        compositeDisposable.add(classUseCase.getClasses()
            .subscribe({
                classes.postValue(Resource.success(it))
            }) {
                classes.postValue(
                    Resource.error(
                        it.message ?: String.format(
                            Constant.Message.NO_DATA_FOUND.message,
                            "Classes"
                        )
                    )
                )
            })
    }

    private fun getSections(classId: Long) {
        sections.postValue(Resource.loading())
        // Disposing cancels the stream for the previously selected class, so a slow earlier result
        // cannot overwrite the new class's sections. The composite is then recreated, since a
        // disposed one would dispose the new subscription at once.
        sectionSubscriptionDisposable.dispose()
        sectionSubscriptionDisposable.clear()
        sectionSubscriptionDisposable = CompositeDisposable()
        sectionSubscriptionDisposable.add(sectionUseCase.getSections(classId)
            .subscribe({
                sections.postValue(Resource.success(it))
            }) {
                sections.postValue(
                    Resource.error(
                        it.message ?: String.format(
                            Constant.Message.NO_DATA_FOUND.message,
                            "Sections"
                        )
                    )
                )
            })
    }


    fun refreshClassSection(classId: Long? = null) {
        var completable = classUseCase.fetchClasses()
        // With a classId, section fetching starts only after the class fetch completes; without
        // one, only classes are fetched.
        classId?.let { completable = completable.andThen(sectionUseCase.fetchSections(it)) }

        compositeDisposable.add(completable.subscribe({
            // Success carries an empty string as its payload.
            refreshing.postValue(Resource.success(""))
        }, {
            refreshing.postValue(Resource.error(it.message ?: ""))
        }))
    }

    fun setClassId(classId: Long) = selectedClassId.postValue(classId)

    fun classes(): LiveData<Resource<List<SchoolClass>>> = this.classes
    fun sections(): LiveData<Resource<List<Section>>> = this.sections
    fun refreshingState(): LiveData<Resource<String>> = this.refreshing

    override fun dispose() {
        super.dispose()
        // The section subscription is outside compositeDisposable, so it is disposed here on its
        // own.
        sectionSubscriptionDisposable.dispose()
        sectionSubscriptionDisposable.clear()
    }
}
