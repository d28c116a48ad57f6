/*
 * Data class for Gson that bundles position, GPS error, speed, battery, connection, charging,
 * activity recognition and orientation into one record.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoUSKAM1(
        @SerializedName("Latitud") val latitud:Double,
        @SerializedName("Longitud") val longitud:Double,
        @SerializedName("ErrorMtsGps") val errorMtsGps:Int,
        @SerializedName("Velocidad") val velocidad:Double,
        @SerializedName("Bateria") val bateria: Int,
        @SerializedName("SocketConectado") var socketConectado:Boolean,
        var EstaCargando:Boolean,
        var ReconocimientoActividad:Int,
        var PorcentajeReconocimientoActividad:Int,
        @SerializedName("Orientacion") val orientacion:Double
)
