/*
 * Retrofit contract that GETs the Evidence listing for one web user, whose id fills the last path
 * segment, decoded as a list of GestorEvidenceSegmentada.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.GestorEvidenceSegmentada

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonWCFGestorCargaSegmentada {
    @GET("v1/Monitoreo/Listado/Evidence/{IdUserWeb}")
    fun wCFGestorCargaSegmentada(
        @Path(value = "IdUserWeb") idUserWeb: String
    ): Single<List<GestorEvidenceSegmentada>>
}
