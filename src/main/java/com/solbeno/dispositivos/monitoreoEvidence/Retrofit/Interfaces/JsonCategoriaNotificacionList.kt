/*
 * Retrofit contract that posts an IdUsuario body to a caller-chosen path and emits one decoded
 * list of notification categories as an RxJava Single.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.CategoriaNotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface JsonCategoriaNotificacionList {
    @POST("{Complemento}")
    fun categoriaNotificacionList(
        @Path(value = "Complemento") complemento: String,
        @Body idUsuario: IdUsuario
    ): Single<List<CategoriaNotificacionListResult>>
}
