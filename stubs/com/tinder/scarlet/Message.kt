// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet), whose
// API as this app uses it no registry serves: the frame types and the adapters between them and the
// app's types.
package com.tinder.scarlet

import java.lang.reflect.Type

/** One websocket frame. */
sealed class Message {
    class Text(val value: String) : Message()
    class Bytes(val value: ByteArray) : Message()
}

/** Turns frames into values of [T] and back; a failing [fromMessage] drops that frame. */
interface MessageAdapter<T> {
    fun fromMessage(message: Message): T
    fun toMessage(data: T): Message

    interface Factory {
        /** The adapter for [type]; throws when this factory does not handle that type. */
        fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*>
    }
}

/** Strings travel as text frames; the adapter Scarlet tries after the app's factories. */
internal object TextMessageAdapter : MessageAdapter<String>, MessageAdapter.Factory {
    override fun fromMessage(message: Message): String = (message as Message.Text).value
    override fun toMessage(data: String): Message = Message.Text(data)
    override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> =
        if (type == String::class.java) this else throw IllegalArgumentException("$type is not supported")
}
