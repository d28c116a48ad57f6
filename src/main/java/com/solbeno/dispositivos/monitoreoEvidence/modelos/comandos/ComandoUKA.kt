/*
 * Data class of battery level plus movement, fix and RF flags, each given an explicit Gson key.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoUKA(
    @SerializedName("Bateria") var bateria:Int,
    @SerializedName("EstaEnMovimiento") var estaEnMovimiento:Boolean,
    @SerializedName("TieneFix") var tieneFix:Boolean,
    var socketON: Boolean = true,
    @SerializedName("RfActivo") var rfActivo:Boolean
)
