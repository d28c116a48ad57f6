/*
 * Retrofit contract that posts a chat message as the request body and emits the reply string.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface JsonEnviarChat {
    /**
     * Placeholders bind by name, so idMovil takes the second, Int argument even though it comes
     * first in the URL.
     */
    @POST("Chat/v1/Evidence/GuardarMensaje/{idMovil}/{idUsuario}")
    fun enviarChat(@Path("idUsuario") IdUsuario: String,
                   @Path("idMovil") idDispositivo: Int,
                   @Body mensaje: String
    ): Single<String>
}
