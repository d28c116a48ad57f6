/*
 * Retrofit contract that GETs part of a device's chat conversation, with a start index and a
 * message count in the path, decoded into a list of ModeloRecuperarChat.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ModeloRecuperarChat

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonRecuperarChat {
    @GET("Chat/v1/Monitoreo/ObtenerConversacionParcial/{idMovil}/{indice}/{cantidadMensajes}")
    fun recuperarChat(@Path("idMovil") IdMovil: String,
                      @Path("indice") indice: Int,
                      @Path("cantidadMensajes") cantidadMensajes: Int)
            : Single<List<ModeloRecuperarChat>>
}
