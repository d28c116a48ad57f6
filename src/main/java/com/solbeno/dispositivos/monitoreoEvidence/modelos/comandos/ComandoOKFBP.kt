package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Same shape as ComandoOKFP, yet never equal to a ComandoOKFP instance.
 */
data class ComandoOKFBP(
    var IdPerfilPoleo:Int
)
