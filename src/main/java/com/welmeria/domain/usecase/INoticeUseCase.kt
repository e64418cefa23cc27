/*
 * Declares notice access bound with Unit as parameter type: fetchNotices completes without a value
 * and getNotices emits Notice lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Notice
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface INoticeUseCase : ReactiveUseCase.RetrieveUseCase<Unit, List<Notice>> {
    fun fetchNotices(): Completable

    fun getNotices(): Observable<List<Notice>>
}
