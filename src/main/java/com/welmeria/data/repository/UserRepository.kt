/*
 * Backs the account features with the remote API, the local Room database and a reactive session
 * store keyed by "SESSION_CACHE". Login clears the local tables, then saves a session built from
 * the returned token and the typed username. Logout clears the tables and writes the session store
 * twice, ending with a session that keeps the old token and username and carries a true third
 * argument. Profile data goes from the API into ProfileDao and is read back as an optional first
 * active row. Most chains subscribe and observe on the io scheduler.
 */
package com.welmeria.data.repository

import com.annimon.stream.Optional
import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.data.cache.room.AppDatabase
import com.welmeria.data.cache.room.dao.ProfileDao
import com.welmeria.data.common.AuthUtils
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.request.RawPasswordUpdateParams
import com.welmeria.data.store.ReactiveStore
import com.welmeria.domain.entities.Profile
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.ChangePasswordParams
import com.welmeria.domain.entities.params.LoginParams
import com.welmeria.domain.repository.IUserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named

class UserRepository @Inject constructor(
        private val apiService: ApiServiceProxy,
        private val profileDao: ProfileDao,
        private val appDatabase: AppDatabase,
        @Named("SESSION_STORE") private val sessionStore: ReactiveStore<String, SessionEntity>,
        @Named("SESSION_PREFERENCE_MANAGER") private val sessionPreferenceManager: PreferenceCacheManager<String, SessionEntity>): IUserRepository {

    /**
     * Emits the cached session as an Optional. When AuthUtils reports it expired, all Room tables
     * are cleared first, but the same session is still passed downstream, so callers decide how to
     * treat it.
     */
    override fun getSession(): Observable<Optional<SessionEntity>> {
        return sessionStore.getSingular("SESSION_CACHE")
                .map {
                    if (AuthUtils.isSessionExpired(it)) {
                        appDatabase.clearAllTables()
                    }
                    return@map it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toObservable()
    }

    override fun login(params: LoginParams): Single<SessionEntity> {
        return apiService.login(mapLoginParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    Logger.debug("LoggedInTime: ${Calendar.getInstance()}")

                    // Clearing runs before the new session is stored, so data from a previous user
                    // does not stay behind. A failure here is logged and swallowed, so login still
                    // completes.
                    try {
                        appDatabase.clearAllTables()
                        Logger.debug("UserLogin: local data cleared")
                    } catch (e: Exception) {
                        Logger.error("UserLogin: could not clear local data", e)
                    }
                    val session = mapLoginResponse(params, it.data)
                    // The session is emitted only after the store write completes, and it is the
                    // same object that was stored.
                    return@flatMap sessionStore.storeSingular(session)
                            .andThen(Single.just(session))
                }
    }

    /**
     * Maps the active rows to the first element, or to empty when the DAO returns no rows. Any
     * extra rows are ignored.
     */
    override fun getProfile(): Observable<Optional<Profile>> {
        return profileDao.getActive()
                .map { return@map if (it.isEmpty()) Optional.empty() else Optional.of(it.first()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    override fun fetchProfile(): Completable {
        return apiService.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // The profile response carries no username, so it is taken from the cached
                    // session. With no cached session it becomes null, which rawProfileToProfile
                    // turns into an empty string.
                    val session = sessionPreferenceManager["SESSION_CACHE"]?.cachedObject()
                    return@map rawProfileToProfile(it, session?.username)
                }
                .flatMapCompletable {
                    return@flatMapCompletable profileDao.insertActive(it)
                }
    }

    /**
     * After the change succeeds the user is logged out, but the change response is kept and its
     * message is returned, or an empty string when there is none. If logout fails, the whole
     * Single fails.
     */
    override fun changePassword(params: ChangePasswordParams): Single<String> {
        return apiService.changePassword(RawPasswordUpdateParams(params.oldPassword, params.newPassword, params.confirmPassword))
                .flatMap { changed -> logout().map { changed } }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { it.message ?: "" }
    }

    override fun logout(): Single<Response> {
        return apiService.logout()
                .flatMap {
                    appDatabase.clearAllTables()
                    val session = sessionPreferenceManager["SESSION_CACHE"]?.cachedObject()
                    // The session is first overwritten with empty fields, then replaced by one
                    // holding the previous token and username plus the true flag. The session was
                    // read before either write, so it still holds the old values.
                    return@flatMap sessionStore.storeSingular(SessionEntity("", ""))
                            .andThen(sessionStore.storeSingular(SessionEntity(session?.accessToken?:"", session?.username ?:"", true)))
                            .andThen(Single.just(Response(it.message ?:"")))
                }
    }
}
