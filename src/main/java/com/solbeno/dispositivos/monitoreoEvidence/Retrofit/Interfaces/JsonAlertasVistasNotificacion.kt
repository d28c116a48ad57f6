/*
 * Retrofit contract that posts with no body to a caller-supplied path and reports only completion
 * or error.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import io.reactivex.Completable

import retrofit2.http.POST
import retrofit2.http.Path

interface JsonAlertasVistasNotificacion {
    @POST("{Complemento}")
    fun alertasVistasNotificacion(
        @Path(value = "Complemento") complemento: String
    ): Completable
}
