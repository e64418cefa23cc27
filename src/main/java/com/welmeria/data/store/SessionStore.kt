package com.welmeria.data.store

import com.welmeria.domain.entities.SessionEntity

/**
 * The app-wide session store (the reactive store named SESSION_STORE): getSingular("SESSION_CACHE")
 * follows the live session, getSingular("expired") the session marked expired.
 */
class SessionStore(store: ReactiveStore<String, SessionEntity>) : ReactiveStore<String, SessionEntity> by store
