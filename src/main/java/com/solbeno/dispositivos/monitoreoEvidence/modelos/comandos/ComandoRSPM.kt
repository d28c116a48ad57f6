/*
 * Wraps a single text message that Gson maps to the JSON key Mensaje.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoRSPM(
    @SerializedName("Mensaje") var mensaje: String
)
