// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): the
// wait before each reconnection attempt.
package com.tinder.scarlet.retry

interface BackoffStrategy {
    /** Milliseconds to wait before attempt [retryCount] (0 for the first retry after a connection). */
    fun backoffDurationMillisAt(retryCount: Int): Long
}
