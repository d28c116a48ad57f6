// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet), whose
// API as this app uses it no registry serves. Only the members the app calls; OkHttp's WebSocket and
// RxJava 2 do the work.
package com.tinder.scarlet

import com.tinder.scarlet.retry.BackoffStrategy
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import okhttp3.WebSocket
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Keeps one connection open while [Configuration.lifecycle] is on: connects when it turns on, closes
 * when it turns off, and after a failure or a close by the server tries again after
 * [BackoffStrategy.backoffDurationMillisAt]. Services made by [create] send and receive through it.
 */
class Scarlet(private val webSocket: OkHttpWebSocket, private val configuration: Configuration) {

    class Configuration(
        val lifecycle: Lifecycle,
        val backoffStrategy: BackoffStrategy,
        val streamAdapterFactories: List<StreamAdapter.Factory>,
        val messageAdapterFactories: List<MessageAdapter.Factory>
    )

    private val lock = Any()
    /**
     * The frames of every connection, and its other events, of which a late subscriber also gets the
     * last one (an OnConnectionOpened while it is open). Neither completes, so receivers outlive
     * reconnections.
     */
    private val frames = PublishProcessor.create<WebSocketEvent>().toSerialized()
    private val states = BehaviorProcessor.create<WebSocketEvent>().toSerialized()
    private var on = false
    /** The connection being opened, open or closing; null when there is none. */
    private var socket: WebSocket? = null
    private var opened = false
    private var closedByUs = false
    private var retryCount = 0
    private var retry: Disposable? = null

    init {
        configuration.lifecycle.observe(::onLifecycle)
    }

    inline fun <reified T : Any> create(): T = create(T::class.java)

    /** A [service] whose @Send and @Receive methods use this connection. */
    fun <T> create(service: Class<T>): T {
        val calls = service.methods.associateWith(::callFor)
        val handler = object : InvocationHandler {
            override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
                if (method.declaringClass == Any::class.java) method.invoke(this, *args.orEmpty())
                else calls.getValue(method)(args.orEmpty())
        }
        return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service), handler))
    }

    private fun callFor(method: Method): (Array<out Any?>) -> Any? = when {
        method.isAnnotationPresent(Send::class.java) -> {
            val adapter = messageAdapterFor(method.genericParameterTypes.single(), method.parameterAnnotations[0])
            val send = { args: Array<out Any?> -> args[0]?.let { send(adapter.toMessage(it)) } ?: false }
            send
        }
        method.isAnnotationPresent(Receive::class.java) -> {
            val returnType = method.genericReturnType
            val elementType = (returnType as ParameterizedType).actualTypeArguments[0]
            val stream: Flowable<out Any> = if (elementType == WebSocketEvent::class.java) Flowable.merge(states, frames) else {
                val adapter = messageAdapterFor(elementType, method.annotations)
                // A frame the adapter can't read is dropped.
                frames.ofType(WebSocketEvent.OnMessageReceived::class.java)
                    .flatMapIterable { listOfNotNull(runCatching { adapter.fromMessage(it.message) }.getOrNull()) }
            }
            val result = configuration.streamAdapterFactories.firstNotNullOfOrNull { runCatching { it.create(returnType) }.getOrNull() }
                ?.adapt(stream) ?: throw IllegalArgumentException("No stream adapter for $returnType")
            val receive = { _: Array<out Any?> -> result }
            receive
        }
        else -> throw IllegalArgumentException("$method has neither @Send nor @Receive")
    }

    /** The app's factories first, then String as text frames. */
    @Suppress("UNCHECKED_CAST")
    private fun messageAdapterFor(type: Type, annotations: Array<Annotation>): MessageAdapter<Any> =
        (configuration.messageAdapterFactories + TextMessageAdapter)
            .firstNotNullOfOrNull { runCatching { it.create(type, annotations) }.getOrNull() } as MessageAdapter<Any>?
            ?: throw IllegalArgumentException("No message adapter for $type")

    /** True only when [message] was queued on an open connection. */
    private fun send(message: Message): Boolean = synchronized(lock) {
        val current = socket
        current != null && opened && !closedByUs && webSocket.send(current, message)
    }

    private fun onLifecycle(on: Boolean) = synchronized(lock) {
        this.on = on
        retry?.dispose()
        retry = null
        val current = socket
        if (on && current == null) connect()
        else if (!on && current != null && !closedByUs) {
            closedByUs = true
            webSocket.close(current)
        }
    }

    private fun connect() {
        opened = false
        closedByUs = false
        socket = webSocket.open(::onEvent)
    }

    private fun onEvent(from: WebSocket, event: WebSocketEvent) = synchronized(lock) {
        if (from !== socket) return@synchronized
        when (event) {
            is WebSocketEvent.OnConnectionOpened<*> -> {
                opened = true
                retryCount = 0
                // Closed by us before it opened: it is going away, so it isn't announced.
                if (closedByUs) return@synchronized
            }
            is WebSocketEvent.OnConnectionClosed, is WebSocketEvent.OnConnectionFailed -> {
                val wanted = closedByUs
                socket = null
                if (on && wanted) connect() else if (on) scheduleRetry()
            }
            else -> {}
        }
        (if (event is WebSocketEvent.OnMessageReceived) frames else states).onNext(event)
    }

    private fun scheduleRetry() {
        val delay = configuration.backoffStrategy.backoffDurationMillisAt(retryCount++)
        lateinit var timer: Disposable
        timer = Completable.timer(delay, TimeUnit.MILLISECONDS).subscribe {
            synchronized(lock) {
                if (retry === timer) {
                    retry = null
                    if (on && socket == null) connect()
                }
            }
        }
        retry = timer
    }
}
