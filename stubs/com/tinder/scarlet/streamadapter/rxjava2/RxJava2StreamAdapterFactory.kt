// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): lets
// @Receive methods return RxJava 2 Flowables.
package com.tinder.scarlet.streamadapter.rxjava2

import com.tinder.scarlet.StreamAdapter
import io.reactivex.Flowable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class RxJava2StreamAdapterFactory : StreamAdapter.Factory {
    override fun create(type: Type): StreamAdapter {
        val rawType = (type as? ParameterizedType)?.rawType ?: type
        if (rawType != Flowable::class.java) throw IllegalArgumentException("$type is not supported")
        // Buffered, so a slow subscriber never fails with MissingBackpressureException.
        return StreamAdapter { Flowable.fromPublisher<Any>(it).onBackpressureBuffer() }
    }
}
