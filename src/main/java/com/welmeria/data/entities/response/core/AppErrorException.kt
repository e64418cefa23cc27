/*
 * Turns data-layer failures into one RuntimeException type. Each instance carries a numeric code,
 * a Kind category, an optional ErrorResponse body and an optional cause. The constructor is
 * private, so every instance comes from a companion factory. Each factory fixes the code and kind,
 * and decides whether a body or a cause is kept.
 */
package com.welmeria.data.entities.response.core

import com.annimon.stream.Optional
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.core.ErrorResponse
import java.io.IOException

/**
 * Code is either an HTTP status the caller passes or a Constant.ErrorCode value. Error holds a
 * body only from validationError, or from httpError when it is given one.
 */
class AppErrorException private constructor(
    val code: Int,
    message: String?,
    val kind: Kind,
    val error: Optional<ErrorResponse>,
    throwable: Throwable?,
) : RuntimeException(message, throwable) {
    /**
     * Category callers can branch on; value gives each kind its own integer, independent of code.
     */
    enum class Kind(val value: Int) {
        /**
         * A validation error.
         */
        VALIDATION(0),

        /**
         * An [IOException] occurred while communicating to the server.
         */
        NETWORK(1),

        /**
         * A non-200 HTTP status code was received from the server. This contains the all errors
         * from server.
         */
        HTTP(2),

        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED(3),

        /**
         * An internet not connected.
         */
        DISCONNECTED(4),

        /**
         * An invalid url or no endpoint.
         */
        BAD_URL(5),

        /**
         * An invalid response was received.
         */
        BAD_RESPONSE(6),

        /**
         * No content received from server
         */
        NO_CONTENT(7);
    }

    /**
     * Factories are the only way to build an instance, because the constructor is private.
     */
    companion object {
        /**
         * Kind is HTTP and the code is the internal validation code, so callers tell this apart
         * from a server error by code rather than kind. The message is taken from the body.
         */
        fun validationError(error: ErrorResponse) = AppErrorException(
            code = Constant.ErrorCode.INTERNAL_VALIDATION.code,
            message = error.message,
            kind = Kind.HTTP,
            error = Optional.of(error),
            throwable = null
        )

        /**
         * The code is the caller's status, for example 422. A null error becomes an empty
         * Optional.
         */
        fun httpError(code: Int, message: String, error: ErrorResponse? = null) =
            AppErrorException(
                code = code,
                message = message,
                kind = Kind.HTTP,
                error = Optional.ofNullable(error),
                throwable = null
            )

        /**
         * A null exception message becomes an empty string, and the IOException is kept as the
         * cause.
         */
        fun networkError(exception: IOException) = AppErrorException(
            code = Constant.ErrorCode.NETWORK.code,
            message = exception.message.orEmpty(),
            kind = Kind.NETWORK,
            error = Optional.empty(),
            throwable = exception
        )

        /**
         * Unlike the other exception-based factories, the message comes from the caller and the
         * cause may be omitted.
         */
        fun noContent(message: String, exception: Throwable? = null) = AppErrorException(
            code = Constant.ErrorCode.NO_CONTENT.code,
            message = message,
            kind = Kind.NO_CONTENT,
            error = Optional.empty(),
            throwable = exception
        )

        /**
         * Maps an IllegalArgumentException to BAD_URL, with an empty string in place of a null
         * message.
         */
        fun noServerEndError(exception: IllegalArgumentException) = AppErrorException(
            code = Constant.ErrorCode.BAD_URL.code,
            message = exception.message.orEmpty(),
            kind = Kind.BAD_URL,
            error = Optional.empty(),
            throwable = exception
        )

        /**
         * Accepts any Throwable, so the caller decides which failure counts as lost connectivity.
         */
        fun internetConnectionError(exception: Throwable) = AppErrorException(
            code = Constant.ErrorCode.NO_INTERNET.code,
            message = exception.message.orEmpty(),
            kind = Kind.DISCONNECTED,
            error = Optional.empty(),
            throwable = exception
        )

        /**
         * Catch-all that keeps the throwable as the cause and uses UNEXPECTED for both code and
         * kind.
         */
        fun unexpectedError(exception: Throwable) = AppErrorException(
            code = Constant.ErrorCode.UNEXPECTED.code,
            message = exception.message.orEmpty(),
            kind = Kind.UNEXPECTED,
            error = Optional.empty(),
            throwable = exception
        )

        /**
         * This overload lets the caller pick the code and kind freely. It is the only factory that
         * can produce BAD_RESPONSE or VALIDATION.
         */
        fun unexpectedError(
            code: Int,
            message: String,
            kind: Kind,
            throwable: Throwable? = null
        ) = AppErrorException(
            code = code,
            message = message,
            kind = kind,
            error = Optional.empty(),
            throwable = throwable
        )
    }
}
