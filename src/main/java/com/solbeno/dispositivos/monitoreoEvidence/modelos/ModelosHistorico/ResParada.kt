package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

/**
 * Ci holds a whole ResCoordenada object, which cannot be null here.
 */
class ResParada(
    var Ci: ResCoordenada,
    var Mp: Boolean,
    var Tp: String
)
