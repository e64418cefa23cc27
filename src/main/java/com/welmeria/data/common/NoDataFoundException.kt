/*
 * A runtime exception signalling that a lookup found no data, carrying a message.
 */
package com.welmeria.data.common

class NoDataFoundException(
    message: String,
) : RuntimeException(message)
