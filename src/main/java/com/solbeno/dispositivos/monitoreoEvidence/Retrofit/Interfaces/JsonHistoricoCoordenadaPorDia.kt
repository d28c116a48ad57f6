/*
 * Retrofit contract that GETs one device's coordinates per day, with device, type, user, time zone
 * and date range as path segments, decoded into RespuestaHistoricoCoordenadaPorDia.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoCoordenadaPorDia

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonHistoricoCoordenadaPorDia {
    /**
     * The leading slash makes the path absolute, so it resolves against the base URL's host and
     * drops any base path; a slash inside a zone name or date is percent-encoded.
     */
    @GET("/v1/ObtenCoordendasPorDia/{idDispositivo}/{idTipoDispositivo}/{idUsuario}/{nombreZonaHoraria}/{fechaInicial}/{fechaFinal}")
    fun historicoCoordenadaPorDia(
        @Path(value = "idDispositivo") idDispositivo: Int,
        @Path(value = "idTipoDispositivo") idTipoDispositivo: Int,
        @Path(value = "idUsuario") idUsuario: String,
        @Path(value = "nombreZonaHoraria") nombreZonaHoraria: String,
        @Path(value = "fechaInicial") fechaInicial: String,
        @Path(value = "fechaFinal") fechaFinal: String
    ): Single<RespuestaHistoricoCoordenadaPorDia>
}
