/*
 * Resource states, each read by its is...() or hasError() check.
 */
package com.welmeria.sms.core.di.viewmodel

/**
 * The state a [Resource] is in.
 */
enum class Status {
    NONE,
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
