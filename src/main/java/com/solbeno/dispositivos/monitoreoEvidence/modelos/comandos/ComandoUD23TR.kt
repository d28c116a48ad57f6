/*
 * Carries a coordinate pair and an integer precision, each bound by Gson to the capitalized
 * Spanish key named in its annotation.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoUD23TR(
        @SerializedName("Latitud") var latitud:Double,
        @SerializedName("Longitud") var longitud:Double,
        @SerializedName("Precision") var precision:Int
    )
