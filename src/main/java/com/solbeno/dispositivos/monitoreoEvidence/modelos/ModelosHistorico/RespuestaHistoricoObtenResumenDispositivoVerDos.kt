/*
 * Holds three unannotated Int properties, R, G and B, bound by name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

class RespuestaHistoricoObtenResumenDispositivoVerDos(
    var R: Int,
    var G: Int,
    var B: Int
)
