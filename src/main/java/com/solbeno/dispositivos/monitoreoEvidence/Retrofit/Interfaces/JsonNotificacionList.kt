/*
 * Retrofit contract that posts an IdUsuario body to a caller-chosen path; unlike the list
 * contracts, it decodes a single NotificacionListResult object.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario
import com.solbeno.dispositivos.monitoreoEvidence.modelos.NotificacionListResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface JsonNotificacionList {
    @POST("{Complemento}")
    fun notificacionList(
        @Path(value = "Complemento") complemento: String,
        @Body idUsuario: IdUsuario
    ): Single<NotificacionListResult>
}
