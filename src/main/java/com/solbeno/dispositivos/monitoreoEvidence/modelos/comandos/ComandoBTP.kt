/*
 * Like ComandoBT, but unannotated IdMovilEnComando is keyed by its property name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoBTP(
    @SerializedName("EstaCargando") var estaCargando: Boolean,
    @SerializedName("Nivel") var nivel:Int,
    var IdMovilEnComando:Int
)
