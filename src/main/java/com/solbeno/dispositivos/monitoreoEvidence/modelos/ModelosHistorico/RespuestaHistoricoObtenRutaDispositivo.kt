package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * Cc and P are independent fixed-size arrays; nothing requires their lengths to match.
 */
class RespuestaHistoricoObtenRutaDispositivo(
    var Cc: Array<ResCoordenada>,
    var P: Array<ResParada>,
    var Ci: ResCoordenada,
    var Cf: ResCoordenada,
    var Km: Double,
    var O: Int,
    var Nc: Int
)
