/*
 * Immutable Gson data class with latitude, longitude, speed, orientation, GPS error, charging and
 * activity readings, each under its annotated JSON key.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoM1(
    @SerializedName("Latitud") val latitud: Double,
    @SerializedName("Longitud") val longitud: Double,
    @SerializedName("Bateria") val bateria: Int,
    @SerializedName("Velocidad") val velocidad: Double,
    @SerializedName("Orientacion") val orientacion: Double,
    @SerializedName("PorcentajeReconocimientoActividad") val porcentajeReconocimientoActividad: Int,
    @SerializedName("ErrorMtsGps") val errorMtsGps: Double,
    @SerializedName("EstaCargando") val estaCargando: Boolean,
    val SocketConectado: Boolean,
    @SerializedName("ReconocimientoActividad") val reconocimientoActividad: Int
)
