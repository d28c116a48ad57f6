/*
 * Retrofit contract for a GET with no parameters that emits the response as one String.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import io.reactivex.Single

import retrofit2.http.GET

interface JsonFirmaImagenes {
    @GET("v2/Capturas/GetSingature")
    fun firmaImagenes(
    ): Single<String>
}
