package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Data class: equality and hashCode cover both EstaCargando and Nivel.
 */
data class ComandoBT(
    var EstaCargando: Boolean,
    var Nivel: Int
)
