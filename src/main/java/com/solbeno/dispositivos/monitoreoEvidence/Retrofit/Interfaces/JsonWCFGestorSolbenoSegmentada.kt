/*
 * Retrofit contract that GETs the Smart listing for one web user, whose id fills the last path
 * segment, decoded as a list of GestorSolbenoSegmentada.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorSolbenoSegmentada

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonWCFGestorSolbenoSegmentada {
    @GET("v1/Monitoreo/Listado/Smart/{IdUserWeb}")
    fun wCFGestorSolbenoSegmentada(
        @Path(value = "IdUserWeb") idUserWeb: String
    ): Single<List<GestorSolbenoSegmentada>>
}
