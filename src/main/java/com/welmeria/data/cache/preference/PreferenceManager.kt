/*
 * Builds one private SharedPreferences store and a default Gson instance when constructed, and
 * exposes both so callers can read and write preference values and serialise objects through the
 * shared Gson.
 */
package com.welmeria.data.cache.preference

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Singleton

@Singleton
class PreferenceManager(application: Application) {

    private val DEFAULT_APP_STORE_NAME = "DEFAULT_APP_STORE_NAME"

    val sharedPreferences: SharedPreferences

    val gson: Gson

    init {
        val builder = GsonBuilder()


        gson = builder.create()

        sharedPreferences =
            application.getSharedPreferences(DEFAULT_APP_STORE_NAME, Context.MODE_PRIVATE)
    }
}
