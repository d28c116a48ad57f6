// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): the
// close code and reason of a websocket.
package com.tinder.scarlet.websocket

class ShutdownReason(val code: Int, val reason: String) {
    override fun toString() = "ShutdownReason($code, $reason)"

    companion object {
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
