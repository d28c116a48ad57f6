// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): opens,
// feeds and closes connections through OkHttp's WebSocket.
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.Message
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class OkHttpWebSocket(private val okHttpClient: OkHttpClient, private val requestFactory: RequestFactory) {

    interface RequestFactory {
        fun createRequest(): Request
        fun createShutdownReason(): ShutdownReason
    }

    /** Asks [createRequest] for the request of each connection attempt and [createShutdownReason] on each close. */
    class SimpleRequestFactory(
        private val createRequest: () -> Request,
        private val createShutdownReason: () -> ShutdownReason
    ) : RequestFactory {
        override fun createRequest() = createRequest.invoke()
        override fun createShutdownReason() = createShutdownReason.invoke()
    }

    /** Starts a connection; [onEvent] hears each of its events in order, on OkHttp's threads. */
    internal fun open(onEvent: (WebSocket, WebSocketEvent) -> Unit): WebSocket =
        okHttpClient.newWebSocket(requestFactory.createRequest(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) =
                onEvent(webSocket, WebSocketEvent.OnConnectionOpened(webSocket))

            override fun onMessage(webSocket: WebSocket, text: String) =
                onEvent(webSocket, WebSocketEvent.OnMessageReceived(Message.Text(text)))

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) =
                onEvent(webSocket, WebSocketEvent.OnMessageReceived(Message.Bytes(bytes.toByteArray())))

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answer the server's close so that the connection ends (onClosed follows).
                webSocket.close(1000, null)
                onEvent(webSocket, WebSocketEvent.OnConnectionClosing(ShutdownReason(code, reason)))
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) =
                onEvent(webSocket, WebSocketEvent.OnConnectionClosed(ShutdownReason(code, reason)))

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                onEvent(webSocket, WebSocketEvent.OnConnectionFailed(t))
        })

    internal fun send(webSocket: WebSocket, message: Message): Boolean = when (message) {
        is Message.Text -> webSocket.send(message.value)
        is Message.Bytes -> webSocket.send(ByteString.of(*message.value))
    }

    internal fun close(webSocket: WebSocket) {
        val shutdownReason = requestFactory.createShutdownReason()
        webSocket.close(shutdownReason.code, shutdownReason.reason)
    }
}
