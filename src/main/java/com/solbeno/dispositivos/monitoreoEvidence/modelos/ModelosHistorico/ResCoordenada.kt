package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * Every field is non-null with no default, so all ten must be supplied.
 */
class ResCoordenada(
    var F: String,
    var La: Double,
    var Ln: Double,
    var V: Double,
    var O: Double,
    var G: Boolean,
    var EG: Double,
    var EA: Double,
    var B: Int,
    var J: Int
)
