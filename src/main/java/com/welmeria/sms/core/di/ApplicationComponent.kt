/*
 * Defines the root Dagger graph as a singleton component. It is built from the support injection
 * module, the application module, the view model module, the activity builder and the use case
 * provider. Activity and fragment subcomponents hang beneath it.
 */
package com.welmeria.sms.core.di

import android.app.Application

import com.welmeria.data.usecase.UseCaseProvider
import com.welmeria.sms.core.SchoolApplication
import com.welmeria.sms.core.di.ui.ActivityBuilder
import com.welmeria.sms.core.di.viewmodel.ViewModelModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, ApplicationModule::class, ViewModelModule::class, ActivityBuilder::class, UseCaseProvider::class])
interface ApplicationComponent {

    fun inject(app: SchoolApplication)

    fun application(): Application

    /**
     * build() needs the Application bound through application() first; that instance is then
     * injectable anywhere in the graph.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}
