/*
 * Retrofit contract that GETs a summary for one device over a date range, with device, type, user
 * and time zone as path segments, decoded into RespuestaHistoricoObtenResumenDispositivo.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonHistoricoObtenResumenDispositivo {
    /**
     * The leading slash resolves this path against the base URL's host alone, and a slash in any
     * string argument is encoded instead of adding a segment.
     */
    @GET("/v1/ObtenResumenDispositivo/{idDispositivo}/{idTipoDispositivo}/{idUsuario}/{nombreZonaHoraria}/{fechaInicial}/{fechaFinal}")
    fun historicoObtenResumenDispositivo(
        @Path(value = "idDispositivo") idDispositivo: Int,
        @Path(value = "idTipoDispositivo") idTipoDispositivo: Int,
        @Path(value = "idUsuario") idUsuario: String,
        @Path(value = "nombreZonaHoraria") nombreZonaHoraria: String,
        @Path(value = "fechaInicial") fechaInicial: String,
        @Path(value = "fechaFinal") fechaFinal: String
    ): Single<RespuestaHistoricoObtenResumenDispositivo>
}
