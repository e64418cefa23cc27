/*
 * Declares RxJava use-case contracts, each taking its parameters in an Optional so callers may
 * pass none. Retrieval gives an Observable stream. Requests, sends and deletes give a Single.
 * Refresh and put give a Completable that signals only success or failure.
 */
package com.welmeria.domain.usecase.base

import com.annimon.stream.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Empty marker supertype shared by all nested contracts.
 */
interface ReactiveUseCase {
    interface RetrieveUseCase<Params, Result> : ReactiveUseCase {

        fun getBehaviorStream(params: Optional<Params>): Observable<Result>
    }

    interface RequestUseCase<Params, Result> : ReactiveUseCase {
        fun getSingle(params: Optional<Params>): Single<Result>
    }

    interface RefreshUseCase<Params> : ReactiveUseCase {
        fun getRefreshSingle(params: Optional<Params>): Completable
    }

    interface SendUseCase<Params,Result> : ReactiveUseCase{
        fun getSingle(params : Optional<Params>): Single<Result>
    }

    interface DeleteUseCase<Params,Result> : ReactiveUseCase{
        fun getSingle(params: Optional<Params>): Single<Result>
    }

    interface SendUseCase1<Params> : ReactiveUseCase{
        fun putSingle(params : Optional<Params>): Completable
    }
}
