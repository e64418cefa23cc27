/*
 * Declares notification access bound with Unit as parameter type: fetchNotifications completes
 * without a value and getNotifications emits Notification lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Notification
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface INotificationUseCase : ReactiveUseCase.RetrieveUseCase<Unit, List<Notification>> {
    fun fetchNotifications(): Completable

    fun getNotifications(): Observable<List<Notification>>
}
