/*
 * Retrofit contract for a POST with no body that puts the web user, device id and mobile type into
 * the path and emits the reply as one String.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import io.reactivex.Single

import retrofit2.http.POST
import retrofit2.http.Path

interface JsonApagarSos {

    @POST("v1/Sos/PeticionApagarSos/{IdUserWeb}/{IdDispositivo}/{TipoMovil}")
    fun apagarSos(@Path(value = "IdUserWeb") IdUserWeb: String,
                  @Path(value = "IdDispositivo") IdDispositivo: Int,
                  @Path(value = "TipoMovil") TipoMovil: Int): Single<String>
}
