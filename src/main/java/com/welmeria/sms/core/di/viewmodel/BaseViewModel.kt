/*
 * Ties Rx subscriptions to the view model's lifetime.
 */
package com.welmeria.sms.core.di.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the view model's subscriptions and disposes them when the view model is cleared.
 */
open class BaseViewModel : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    open fun dispose() {
        // clear keeps the container usable, so subscriptions added after dispose() still work.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        dispose()
        super.onCleared()
    }
}
