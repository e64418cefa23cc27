/*
 * Supplies wall-clock milliseconds through an injectable instance instead of a static call.
 */
package com.welmeria.data.common.providers

import javax.inject.Inject

class TimestampProvider @Inject constructor(){

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
