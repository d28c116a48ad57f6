package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Temperatura is an Int, so fractional readings cannot be held.
 */
data class ComandoUTEMP(
    var FechaSensor: String,
    var Temperatura: Int
)
