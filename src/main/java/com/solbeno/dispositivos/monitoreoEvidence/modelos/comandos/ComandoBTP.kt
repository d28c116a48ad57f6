package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Same fields as ComandoBT plus IdMovilEnComando, which also affects equality.
 */
data class ComandoBTP(
    var EstaCargando: Boolean,
    var Nivel:Int,
    var IdMovilEnComando:Int
)
