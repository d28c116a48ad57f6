// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): what
// turns the socket's stream into the type a @Receive method returns.
package com.tinder.scarlet

import org.reactivestreams.Publisher
import java.lang.reflect.Type

fun interface StreamAdapter {
    /** A value of the method's return type that emits what [stream] emits. */
    fun adapt(stream: Publisher<out Any>): Any

    interface Factory {
        /** The adapter for the return [type]; throws when this factory does not make that type. */
        fun create(type: Type): StreamAdapter
    }
}
