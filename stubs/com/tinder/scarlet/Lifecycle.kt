// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): the
// switch that says when the socket may be connected.
package com.tinder.scarlet

interface Lifecycle {
    /** Calls [observer] with true when a connection is allowed and false when it no longer is. */
    fun observe(observer: (on: Boolean) -> Unit)
}
