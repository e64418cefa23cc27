/*
 * Turns a Throwable into an error code and a user-facing message. AppErrorException and
 * NoDataFoundException get their own handling, and every other throwable gets the generic
 * unexpected-error values.
 */
package com.welmeria.data.common

import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.common.Constant

object ResponseMessageAdapter {
    fun parseCode(throwable: Throwable): Int {
        return when (throwable) {
            is AppErrorException -> throwable.code
            else -> Constant.ErrorCode.UNEXPECTED.code
        }
    }

    fun parseMessage(exception: Throwable): String? {
        return if (exception is AppErrorException) {
            val error = exception.error
            // The attached error's message comes first, then a generic message for the UNEXPECTED
            // kind, otherwise the exception's own message or that generic text.
            when {
                error.isPresent -> error.get().message
                else -> if (exception.kind === AppErrorException.Kind.UNEXPECTED) {
                    Constant.Message.UNEXPECTED_ERROR_OCCURRED.message
                } else {
                    exception.message ?: Constant.Message.UNEXPECTED_ERROR_OCCURRED.message
                }
            }
        } else if (exception is NoDataFoundException) {
            exception.message ?: Constant.Message.NO_DATA_FOUND.message
        } else {
            Constant.Message.UNEXPECTED_ERROR_OCCURRED.message
        }
    }
}
