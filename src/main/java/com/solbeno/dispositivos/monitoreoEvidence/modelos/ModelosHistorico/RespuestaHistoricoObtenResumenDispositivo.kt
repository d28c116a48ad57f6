package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * R is an Array with a fixed size; C and CV must be non-null.
 */
class RespuestaHistoricoObtenResumenDispositivo(
    var R: Array<ResRuta>,
    var C: ResCoordenada,
    var CV: ResVelEquipo
)
