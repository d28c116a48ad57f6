package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * Ci and Cf are separate non-null ResCoordenada references; nothing enforces their order.
 */
class ResRuta(
    var Ci: ResCoordenada,
    var Cf: ResCoordenada,
    var Km: Double,
    var O: Int,
    var Nc: Int
)
