/*
 * Gson data class carrying EstaCargando and Nivel under those JSON keys.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoBT(
    @SerializedName("EstaCargando") var estaCargando: Boolean,
    @SerializedName("Nivel") var nivel: Int
)
