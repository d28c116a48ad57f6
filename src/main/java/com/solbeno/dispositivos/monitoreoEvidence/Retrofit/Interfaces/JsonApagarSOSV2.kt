/*
 * Retrofit contract that posts a BodyApagarSOS to a URL built from device id, device type and web
 * user id, and reports only completion or error.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.BodyApagarSOS

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface JsonApagarSOSV2 {
    /**
     * Placeholders bind by name, so the URL order is fixed here whatever order the arguments take.
     */
    @POST("{IdDispositivo}/{TipoDispositivo}/{IdUserWeb}")
    fun apagarSosV2(
        @Path(value = "IdDispositivo") idDisplositivo: Int,
        @Path(value = "TipoDispositivo") tipoDispositivo: Int,
        @Path(value = "IdUserWeb") idUserWeb: String,
        @Body body: BodyApagarSOS
    ): Completable
}
