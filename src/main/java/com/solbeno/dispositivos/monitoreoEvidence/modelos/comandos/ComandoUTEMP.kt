/*
 * Gson model pairing a sensor date string with the JSON field Temperatura.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoUTEMP(
    var FechaSensor: String,
    @SerializedName("Temperatura") var temperatura: Int
)
