/*
 * Retrofit contract that GETs one device's route over a date range, with device, type, user and
 * time zone as path segments, decoded into RespuestaHistoricoObtenRutaDispositivo.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonHistoricoObtenRutaDispositivo {
    /**
     * As an absolute path it ignores any path in the base URL, and each string argument must stay
     * one segment, since its slashes are encoded.
     */
    @GET("/v1/ObtenRutaDispositivo/{idDispositivo}/{idTipoDispositivo}/{idUsuario}/{nombreZonaHoraria}/{fechaInicial}/{fechaFinal}")
    fun historicoObtenRutaDispositivo(
        @Path(value = "idDispositivo") idDispositivo: Int,
        @Path(value = "idTipoDispositivo") idTipoDispositivo: Int,
        @Path(value = "idUsuario") idUsuario: String,
        @Path(value = "nombreZonaHoraria") nombreZonaHoraria: String,
        @Path(value = "fechaInicial") fechaInicial: String,
        @Path(value = "fechaFinal") fechaFinal: String
    ): Single<RespuestaHistoricoObtenRutaDispositivo>
}
