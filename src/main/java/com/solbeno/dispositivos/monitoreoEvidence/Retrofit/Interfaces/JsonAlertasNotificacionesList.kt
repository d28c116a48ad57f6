/*
 * Retrofit contract that posts an IdUsuario body to a caller-chosen path and emits one decoded
 * list of alert notifications as an RxJava Single.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.AlertasNotificacionesListResult
import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface JsonAlertasNotificacionesList {
    /**
     * Because encoded is left false, any slash in complemento is percent-encoded, so it must be a
     * single path segment.
     */
    @POST("{Complemento}")
    fun alertasNotificacionesList(
        @Path(value = "Complemento") complemento: String,
        @Body idUsuario: IdUsuario
    ): Single<List<AlertasNotificacionesListResult>>
}
