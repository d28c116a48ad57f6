/*
 * Retrofit contract that posts a WCFThumbnailsBody to the fixed FotosDetalleDia gallery path and
 * emits the decoded list of WCFThumbnailsResult.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces

import com.solbeno.dispositivos.monitoreoEvidence.modelos.WCFThumbnailsBody
import com.solbeno.dispositivos.monitoreoEvidence.modelos.WCFThumbnailsResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface JsonWCFThumbnails {
    @POST("GaleriaEvidence/FotosDetalleDia")
    fun wCFThumbnails(@Body body: WCFThumbnailsBody): Single<List<WCFThumbnailsResult>>
}
