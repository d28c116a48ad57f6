/*
 * Declares a Retrofit POST endpoint that sends a BodyStackPoleoEnviar as the request body and
 * emits the raw reply body through an RxJava Single.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.StackPoleo

import com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo.BodyStackPoleoEnviar

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface JsonStackPoleoEnviar {
    @POST("v1/SensoresBT/Stack/CambiarPoleo")
    fun jsonStackPoleoEnviar(@Body body: BodyStackPoleoEnviar): Single<ResponseBody>

}
