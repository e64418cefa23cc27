/*
 * Holds a value for one-time delivery: the flag is set before the block runs, so every later call
 * skips, whatever block it passes.
 */
package com.welmeria.sms.core.ui

/**
 * A value handed to the view once: [consume] runs its block only the first time it is called, so a
 * LiveData that re-delivers the same event (after rotation, say) does not act on it again.
 */
class ViewEvent<out T>(private val content: T) {

    private var consumed = false

    fun consume(block: (T) -> Unit) {
        if (!consumed) {
            consumed = true
            block(content)
        }
    }
}
