/*
 * Scarlet socket interface. Two Send methods push strings, and two Receive streams deliver decoded
 * ComandoRecibido commands and connection lifecycle events.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network

import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido

import io.reactivex.Flowable

interface MonitoreoService {
    @Send
    fun sendSubscribe(handShake : String?) : Boolean

    @Send
    fun send(comando: String?) : Boolean

    /**
     * Frames are decoded by RespuestaComandoMessageAdapter once its Factory is registered.
     */
    @Receive
    fun recepcionDeComandos(): Flowable<ComandoRecibido>

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocketEvent>
}
