/*
 * Holds a device timestamp with latitude, longitude and speed, each mapped by Gson to its
 * annotated key. The timestamp stays a raw string and is not parsed here.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoUSAT(
        @SerializedName("FechaDispositivo") var fechaDispositivo:String,
        @SerializedName("Latitud") var latitud:Double,
        @SerializedName("Longitud") var longitud:Double,
        @SerializedName("Velocidad") var velocidad:Double
    )
