package com.welmeria.domain.repository

import com.annimon.stream.Optional
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.entities.params.LoginParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Session and profile are wrapped in Optional so an absent value is emitted instead of null; login
 * emits the new SessionEntity.
 */
interface IUserRepository {

    /**
     * Get stored session
     */
    fun getSession(): Observable<Optional<SessionEntity>>

    /**
     * Login to server
     */
    fun login(params: LoginParams): Single<SessionEntity>

    /**
     * Logout from server
     */
    fun logout(): Single<Response>

    /**
     * Change user password
     */
    fun changePassword(params: ChangePasswordParams): Single<String>

    /**
     * Fetch user profile
     */
    fun fetchProfile(): Completable

    /**
     * Get locally stored user profile
     */
    fun getProfile(): Observable<Optional<Profile>>
}
