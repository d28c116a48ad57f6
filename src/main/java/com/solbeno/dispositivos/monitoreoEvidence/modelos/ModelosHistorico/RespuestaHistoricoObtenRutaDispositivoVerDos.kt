/*
 * Wraps a RespuestaHistoricoObtenRutaDispositivo together with three separate Int properties, r, g
 * and b.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

class RespuestaHistoricoObtenRutaDispositivoVerDos(
    var response: RespuestaHistoricoObtenRutaDispositivo,
    var r: Int,
    var g: Int,
    var b: Int
)
