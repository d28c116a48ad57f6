/*
 * Retrofit contract that posts a BodyApagarSOSubiqo to the fixed ApagarSOS path under the base URL
 * and reports only completion.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.BodyApagarSOSubiqo

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface JsonApagarSOSubiqo {
    @POST("ApagarSOS")
    fun apagarSOSubiqo(@Body body: BodyApagarSOSubiqo): Completable
}
