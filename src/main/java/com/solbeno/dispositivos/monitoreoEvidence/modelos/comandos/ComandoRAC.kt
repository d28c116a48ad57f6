/*
 * Data class pairing an integer status with a percentage, mapped by Gson to Estatus and
 * Porcentaje.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoRAC(
    @SerializedName("Estatus") var estatus: Int,
    @SerializedName("Porcentaje") var porcentaje: Int
)
