/*
 * Declares a Retrofit GET endpoint that puts the equipment id into the URL path and emits the
 * reply, converted to BodyStackPoleoEnviar, through an RxJava Single.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.StackPoleo

import com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo.BodyStackPoleoEnviar

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface JsonStackPoleoObtener {
    @GET("v1/SensoresBT/Stack/GetPoleoaCtual/{idEquipo}")
    fun jsonStackPoleoObtener(@Path("idEquipo") idEquipo: String): Single<BodyStackPoleoEnviar>
}
