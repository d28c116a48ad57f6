/*
 * Same fields, types and keys as ComandoUSKAM1, except that SocketConectado here is keyed by its
 * field name rather than by an annotation.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoUSM1(
        @SerializedName("Latitud") val latitud:Double,
        @SerializedName("Longitud") val longitud:Double,
        @SerializedName("ErrorMtsGps") val errorMtsGps:Int,
        @SerializedName("Velocidad") val velocidad:Double,
        @SerializedName("Bateria") val bateria: Int,
        var SocketConectado:Boolean,
        var EstaCargando:Boolean,                   //true: si   , false: no
        var ReconocimientoActividad:Int,
        var PorcentajeReconocimientoActividad:Int,
        @SerializedName("Orientacion") val orientacion:Double
)
