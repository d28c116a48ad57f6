// Replacement written for this project for the Scarlet websocket library (com.tinder.scarlet): the
// annotations that mark a service method as sending or receiving.
package com.tinder.scarlet.ws

/** The method sends its one argument and returns true when the frame was queued on an open socket. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Send

/** The method returns a stream of the received values (or of the socket's events). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receive
