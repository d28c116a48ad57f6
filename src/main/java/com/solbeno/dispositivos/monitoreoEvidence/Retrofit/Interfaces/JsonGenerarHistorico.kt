/*
 * Retrofit contract that GETs a caller-built path and returns the raw ResponseBody.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonGenerarHistorico {
    /**
     * The placeholders are adjacent, so the values are simply joined: "A" and "B" give
     * Historico.svc/AB.
     */
    @GET("Historico.svc/{TipoConsumo}{CadenaConsumo}")
    fun generarHistorico(@Path("TipoConsumo") tipoConsumo: String,
                         @Path("CadenaConsumo") cadenaConsumo: String): Single<ResponseBody>
}
