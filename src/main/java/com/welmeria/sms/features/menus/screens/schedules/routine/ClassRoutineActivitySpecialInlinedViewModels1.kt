/*
 * A function object that, when invoked, returns the wrapped activity's default ViewModel factory,
 * matching the factory-producer shape that viewModels accepts.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ClassRoutineActivitySpecialInlinedViewModels1(
    private val thisViewModels: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
