/*
 * Converts socket frames to ComandoRecibido. Binary frames are decoded as UTF-8 and split on |
 * into id, command and payload. Outgoing commands are sent as their command text only.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network

import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido

import java.lang.reflect.Type
import java.nio.charset.Charset

class RespuestaComandoMessageAdapter: MessageAdapter<ComandoRecibido> {
    override fun fromMessage(message: Message): ComandoRecibido {
       // Only Message.Bytes is accepted, and a text frame throws.
       return when(message) {
            is Message.Bytes -> {
                val msj = String(message.value, Charset.forName("UTF-8"))
                parseoComando(msj)
            }
            else -> {
                throw Throwable("Error en el mensaje")
            }
        }
    }

    /**
     * Only comando is sent, so id and jsonInformacion are left out.
     */
    override fun toMessage(data: ComandoRecibido): Message = Message.Text(data.comando)

    // Formato esperado: id|comando|jsonInformacion
    private fun parseoComando (message: String): ComandoRecibido {
        // split treats | literally. For 7|M1|{...} this gives id 7, comando M1 and jsonInformacion
        // {...}; pieces after the third are ignored.
        val data: List<String> = message.split("|")

        if(data.count() < 3) {
            throw Exception("objeto de comando vacio")
        }

        val id = data[0]
        val comando = data[1]
        val informacion = data[2]

        return ComandoRecibido(id, comando, informacion)
    }

    class Factory : MessageAdapter.Factory {
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
            // Only ComandoRecibido is supported, and any other type fails when the adapter is
            // created.
            if (type != ComandoRecibido::class.java) {
                throw IllegalArgumentException("$type is not supported")
            }
            return RespuestaComandoMessageAdapter()
        }
    }

}
