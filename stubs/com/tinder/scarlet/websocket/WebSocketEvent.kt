// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): what
// happens to a connection, as a @Receive method of Flowable<WebSocketEvent> sees it.
package com.tinder.scarlet.websocket

import com.tinder.scarlet.Message

sealed class WebSocketEvent {
    class OnConnectionOpened<out T>(val webSocket: T) : WebSocketEvent()
    class OnMessageReceived(val message: Message) : WebSocketEvent()
    /** The server asked to close. */
    class OnConnectionClosing(val shutdownReason: ShutdownReason) : WebSocketEvent()
    class OnConnectionClosed(val shutdownReason: ShutdownReason) : WebSocketEvent()
    class OnConnectionFailed(val throwable: Throwable) : WebSocketEvent()
}
