/*
 * Immutable load result for the UI, built only through the companion factories, which fix each
 * state's errorType and whether it carries data or a message.
 */
package com.welmeria.sms.core.di.viewmodel

import com.annimon.stream.Optional

/**
 * A value together with the state of its loading. [errorType] is the ErrorView type that fits the
 * state: 3 while loading, 1 when empty, 2 on error.
 */
class Resource<out T> private constructor(
    val status: Status,
    private val value: T?,
    val message: String?,
    val errorType: Int
) {

    /**
     * Empty unless the resource is a success holding a non-null value.
     */
    val data: Optional<(@UnsafeVariance T) & Any> get() = Optional.ofNullable(value)

    /**
     * The renamed getters keep each property from clashing on the JVM with the same-named is...()
     * function.
     */
    @get:JvmName("isNoneValue")
    val isNone: Boolean get() = status == Status.NONE

    @get:JvmName("isLoadingValue")
    val isLoading: Boolean get() = status == Status.LOADING

    @get:JvmName("isSuccessfulValue")
    val isSuccessful: Boolean get() = status == Status.SUCCESS

    @get:JvmName("isEmptyValue")
    val isEmpty: Boolean get() = status == Status.EMPTY

    fun isNone(): Boolean = isNone
    fun isLoading(): Boolean = isLoading
    fun isSuccessful(): Boolean = isSuccessful
    fun isEmpty(): Boolean = isEmpty
    fun hasError(): Boolean = status == Status.ERROR

    companion object {
        @JvmStatic
        fun <T> none(): Resource<T> = Resource(Status.NONE, null, null, 4)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null, 3)

        /**
         * A text payload is also the message, so observers may read either.
         */
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, data as? String, 4)

        /**
         * An empty Optional still gives SUCCESS with empty data, not an EMPTY resource.
         */
        @JvmStatic
        fun <T> success(data: Optional<out T>): Resource<T> =
            Resource(Status.SUCCESS, data.orElse(null), null, 4)

        @JvmStatic
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message, 2)

        /**
         * EMPTY is its own status, so hasError() is false for it and isEmpty() true.
         */
        @JvmStatic
        fun <T> empty(message: String?): Resource<T> = Resource(Status.EMPTY, null, message, 1)
    }
}
