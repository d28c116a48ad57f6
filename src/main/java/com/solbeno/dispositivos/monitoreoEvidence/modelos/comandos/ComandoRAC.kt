package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Data class: equals, hashCode and copy use both Estatus and Porcentaje.
 */
data class ComandoRAC(
    var Estatus: Int,
    var Porcentaje: Int
)
