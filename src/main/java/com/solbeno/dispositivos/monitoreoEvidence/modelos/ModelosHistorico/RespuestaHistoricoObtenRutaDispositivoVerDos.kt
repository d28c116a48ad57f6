package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * Wraps a full route response; R, G and B sit beside it, not inside it.
 */
class RespuestaHistoricoObtenRutaDispositivoVerDos(
    var response: RespuestaHistoricoObtenRutaDispositivo,
    var R: Int,
    var G: Int,
    var B: Int
)
