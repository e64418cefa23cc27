/*
 * Streams notification lists through an Observable with no input, extending RequestUseCase, and
 * declares no separate fetch method.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Notification
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface ITeacherNotificationUseCase: ReactiveUseCase.RequestUseCase<Void?, List<Notification>> {
    fun getNotifications(): Observable<List<Notification>>
}
